// Stand-in for the simulation runtime library's vector field element.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.VectorField3D;

/**
 * A field of arrows in a drawing panel, from the data of a double[][][] value.
 */
public class ControlVectorField3D extends ControlElement {
  private final VectorField3D field = (VectorField3D) getObject();

  public ControlVectorField3D() { super(new VectorField3D()); }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "data": field.setData((double[][][]) value); break;
      case "autoscale": field.setAutoscale(toBoolean(value)); break;
      case "levels": field.setNumberOfLevels((int) toDouble(value)); break;
      case "mincolor": field.setMinColor(toColor(value)); break;
      default: super.apply(property, value);
    }
  }
}
