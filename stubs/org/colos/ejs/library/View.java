// Stand-in for the simulation runtime library's view interface.
package org.colos.ejs.library;

import org.colos.ejs.library.control.ControlElement;

/**
 * What the simulation and the model call on a view.
 */
public interface View {
  void reset();

  void initialize();

  void update();

  /** Copies every view variable back into the model. */
  void read();

  /** Copies the view variable of that name back into the model. */
  void read(String name);

  ControlElement getElement(String name);
}
