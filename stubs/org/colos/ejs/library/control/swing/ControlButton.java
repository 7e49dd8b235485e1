// Stand-in for the simulation runtime library's button element.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

/**
 * A button of the view. A click runs its action, then its second action.
 */
public class ControlButton extends ControlElement {
  public ControlButton() {
    super(new JButton());
    ((JButton) getObject()).addActionListener(event -> invokeActions());
  }

  @Override protected void apply(String property, Object value) {
    if ("text".equals(property)) ((JButton) getObject()).setText((String) value);
    else super.apply(property, value);
  }
}
