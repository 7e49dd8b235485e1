// Stand-in for the simulation runtime library's drawing panel element.
package org.colos.ejs.library.control.swing;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/**
 * A drawing panel of the view. Its children are drawables, painted in the order they are added.
 */
public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = (DrawingPanel2D) getObject();

  public ControlDrawingPanel() { super(new DrawingPanel2D()); }

  @Override protected void addChild(ControlElement child) { panel.addDrawable((DrawingPanel2D.Drawable) child.getObject()); }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "minimumX": panel.setXMin(toDouble(value)); break;
      case "maximumX": panel.setXMax(toDouble(value)); break;
      case "minimumY": panel.setYMin(toDouble(value)); break;
      case "maximumY": panel.setYMax(toDouble(value)); break;
      case "square": panel.setSquare(toBoolean(value)); break;
      default: super.apply(property, value);
    }
  }

  @Override public void update() {
    super.update();
    panel.repaint();
  }
}
