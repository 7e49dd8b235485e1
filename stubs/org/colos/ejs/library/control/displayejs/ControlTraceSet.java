// Stand-in for the simulation runtime library's trace set element.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.TraceSet;

/**
 * A set of traces in a drawing panel. Each update adds (x[i], y[i]) to trace i; reset empties
 * the traces.
 */
public class ControlTraceSet extends ControlElement {
  private final TraceSet traces = (TraceSet) getObject();
  private double[] x = {}, y = {};

  public ControlTraceSet() { super(new TraceSet()); }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "elementnumber": traces.setNumberOfTraces((int) toDouble(value)); break;
      case "x": x = (double[]) value; break;
      case "y": y = (double[]) value; break;
      case "connected": traces.setConnected(toBoolean(value)); break;
      case "color": traces.setColor(toColor(value)); break;
      default: super.apply(property, value);
    }
  }

  @Override public void update() {
    super.update();
    traces.addPoints(x, y);
  }

  @Override public void reset() { traces.clear(); }
}
