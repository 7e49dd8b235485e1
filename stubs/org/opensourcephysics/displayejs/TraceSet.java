// Stand-in for the display library's set of traces: a plain Graphics2D renderer of lines.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/**
 * A set of traces, each the points added to it in turn, drawn as connected lines or as dots.
 */
public class TraceSet implements DrawingPanel2D.Drawable {
  private final List<List<double[]>> traces = new ArrayList<>();
  private boolean connected;
  private Color color = Color.BLACK;

  public synchronized void setNumberOfTraces(int number) {
    while (traces.size() < number) traces.add(new ArrayList<>());
    while (traces.size() > number) traces.remove(traces.size() - 1);
  }

  /** Adds (x[i], y[i]) to trace i. */
  public synchronized void addPoints(double[] x, double[] y) {
    for (int i = 0; i < traces.size() && i < x.length && i < y.length; i++) traces.get(i).add(new double[] {x[i], y[i]});
  }

  /** Empties every trace. */
  public synchronized void clear() {
    for (List<double[]> trace : traces) trace.clear();
  }

  public void setConnected(boolean connected) { this.connected = connected; }

  public void setColor(Color color) { this.color = color; }

  @Override public synchronized void draw(DrawingPanel2D panel, Graphics2D g) {
    g.setColor(color);
    for (List<double[]> trace : traces) {
      Path2D.Double path = new Path2D.Double();
      for (double[] point : trace) {
        double x = panel.xToPix(point[0]), y = panel.yToPix(point[1]);
        if (!connected) g.fill(new Rectangle2D.Double(x - 1, y - 1, 2, 2));
        else if (path.getCurrentPoint() == null) path.moveTo(x, y);
        else path.lineTo(x, y);
      }
      g.draw(path);
    }
  }
}
