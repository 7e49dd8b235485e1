// Stand-in for the simulation runtime library's window element: a JFrame, or the frame of a host that takes its place.
package org.colos.ejs.library.control.swing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

/**
 * A window of the view. Its content is a panel that shows in its own JFrame, or, when the control
 * replaces this window with a host's frame, in the applet that frame holds. A window that waits
 * for reset shows only after the first reset; a captured window never shows.
 */
public class ControlFrame extends ControlElement {
  private final JPanel content = (JPanel) super.getObject();
  private JFrame frame;
  private Window window;
  private boolean waitForReset, visible, captured, exit;

  public ControlFrame() { super(new JPanel(new BorderLayout())); }

  @Override protected void added(EjsControl control, String name) {
    super.added(control, name);
    window = control.getReplaceFrame(name);
    if (window != null) {
      capture(findRootPaneContainer((Container) window));
      return;
    }
    window = frame = new JFrame();
    frame.setContentPane(content);
    frame.addWindowListener(new WindowAdapter() {
      @Override public void windowClosing(WindowEvent event) {
        if (getAction("onExit") != null) control.invokeAction(getAction("onExit"));
        if (exit) System.exit(0);
      }
    });
  }

  /** Returns its own JFrame, or the content panel when a host's frame takes its place. */
  @Override public Object getObject() { return frame != null ? frame : content; }

  @Override protected Object getContent() { return content; }

  /** Moves the content into the container, where it shows instead of in its own window. */
  public void capture(RootPaneContainer container) {
    captured = true;
    container.setContentPane(content);
    container.getRootPane().revalidate();
    if (frame != null) frame.setVisible(false);
  }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "title": if (window instanceof Frame) ((Frame) window).setTitle((String) value); break;
      case "size": int[] size = toPair(value); window.setSize(size[0], size[1]); break;
      case "location": if (frame != null) { int[] at = toPair(value); frame.setLocation(at[0], at[1]); } break;
      case "waitForReset": waitForReset = toBoolean(value); break;
      case "exit": exit = toBoolean(value); break;
      case "visible": visible = toBoolean(value); show(); break;
      default: super.apply(property, value);
    }
  }

  @Override public void reset() {
    waitForReset = false;
    show();
  }

  private void show() {
    if (frame != null && !waitForReset && !captured) frame.setVisible(visible);
  }

  private static RootPaneContainer findRootPaneContainer(Container container) {
    for (Component child : container.getComponents()) {
      if (child instanceof RootPaneContainer) return (RootPaneContainer) child;
      if (child instanceof Container) {
        RootPaneContainer found = findRootPaneContainer((Container) child);
        if (found != null) return found;
      }
    }
    return null;
  }
}
