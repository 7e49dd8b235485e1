// Stand-in for the simulation runtime library's applet base class.
package org.colos.ejs.library;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JApplet;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlFrame;

/**
 * An applet that runs a simulation. The subclass creates the model and sets the fields.
 */
@SuppressWarnings({"deprecation", "removal"})
public class LauncherApplet extends JApplet {
  public AbstractModel _model;
  public Simulation _simulation;
  public View _view;

  /**
   * Returns the frame that holds the applet.
   * @return Frame the frame, or null when none holds it
   */
  public Frame getParentFrame() {
    for (Container parent = getParent(); parent != null; parent = parent.getParent()) {
      if (parent instanceof Frame) return (Frame) parent;
    }
    return null;
  }

  /** Shows the content of the view's window of that name inside the applet, instead of in that window. */
  public void captureWindow(AbstractModel model, String name) {
    ControlFrame window = (ControlFrame) model.getView().getElement(name);
    EjsControl.invokeOnSwing(() -> window.capture(this));
  }
}
