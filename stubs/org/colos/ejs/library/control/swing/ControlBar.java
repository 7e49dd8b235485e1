// Stand-in for the simulation runtime library's progress bar element.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;

import javax.swing.JProgressBar;

import org.colos.ejs.library.control.ControlElement;

/**
 * A progress bar of the view. Its variable is drawn on it with the DecimalFormat pattern of its
 * format.
 */
public class ControlBar extends ControlElement {
  private final JProgressBar bar = (JProgressBar) getObject();
  private DecimalFormat format;
  private double value;

  public ControlBar() { super(new JProgressBar()); }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "variable": this.value = toDouble(value); bar.setValue((int) this.value); break;
      case "minimum": bar.setMinimum((int) toDouble(value)); break;
      case "maximum": bar.setMaximum((int) toDouble(value)); break;
      case "format": format = new DecimalFormat((String) value); bar.setStringPainted(true); break;
      default: super.apply(property, value);
    }
    if (format != null) bar.setString(format.format(this.value));
  }
}
