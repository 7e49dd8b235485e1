// Stand-in for the display library's vector field: a plain Graphics2D renderer of arrows.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/**
 * A field of arrows. For data[i][j] = {x, y, vx, vy, cell width} it draws one arrow centred at
 * (x, y) along (vx, vy). Autoscaled, the longest arrow is as long as its cell. The colour is the
 * minimum colour, more opaque the stronger the vector, in the given number of levels.
 */
public class VectorField3D implements DrawingPanel2D.Drawable {
  private double[][][] data;
  private boolean autoscale;
  private int levels = 1;
  private Color minColor = Color.BLUE;

  public void setData(double[][][] data) { this.data = data; }

  public void setAutoscale(boolean autoscale) { this.autoscale = autoscale; }

  public void setNumberOfLevels(int levels) { this.levels = levels; }

  public void setMinColor(Color color) { minColor = color; }

  @Override public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (data == null) return;
    double max = 0;
    for (double[][] column : data) for (double[] cell : column) max = Math.max(max, Math.hypot(cell[2], cell[3]));
    if (max == 0) return;
    for (double[][] column : data) {
      for (double[] cell : column) {
        double magnitude = Math.hypot(cell[2], cell[3]);
        double scale = autoscale ? cell[4] / max : 1;
        double x0 = panel.xToPix(cell[0] - cell[2] * scale / 2), y0 = panel.yToPix(cell[1] - cell[3] * scale / 2);
        double x1 = panel.xToPix(cell[0] + cell[2] * scale / 2), y1 = panel.yToPix(cell[1] + cell[3] * scale / 2);
        int level = Math.min(levels - 1, (int) (levels * magnitude / max));
        g.setColor(new Color(minColor.getRed(), minColor.getGreen(), minColor.getBlue(), 255 * (level + 1) / levels));
        g.draw(new Line2D.Double(x0, y0, x1, y1));
        double angle = Math.atan2(y1 - y0, x1 - x0), head = 0.3 * Math.hypot(x1 - x0, y1 - y0);
        for (double side : new double[] {-0.4, 0.4}) {
          g.draw(new Line2D.Double(x1, y1, x1 - head * Math.cos(angle + side), y1 - head * Math.sin(angle + side)));
        }
      }
    }
  }
}
