// Stand-in for the simulation runtime library's panel element.
package org.colos.ejs.library.control.swing;

import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

/**
 * A panel of the view that holds other elements in its layout.
 */
public class ControlPanel extends ControlElement {
  public ControlPanel() { super(new JPanel()); }
}
