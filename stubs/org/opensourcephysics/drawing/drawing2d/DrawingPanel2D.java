// Stand-in for the drawing library's 2D drawing panel: a plain Graphics2D renderer.
package org.opensourcephysics.drawing.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * A panel that maps the world from xmin..xmax and ymin..ymax onto itself, the centre of the world
 * at its centre, and paints its drawables in the order they were added. A square panel gives one
 * unit the same length on both axes.
 */
public class DrawingPanel2D extends JPanel {
  private final List<Drawable> drawables = new ArrayList<>();
  private double xmin = -1, xmax = 1, ymin = -1, ymax = 1;
  private boolean square;

  /** Something the panel paints. */
  public interface Drawable {
    void draw(DrawingPanel2D panel, Graphics2D g);
  }

  public DrawingPanel2D() { setBackground(Color.WHITE); }

  public void addDrawable(Drawable drawable) { drawables.add(drawable); }

  public void setXMin(double xmin) { this.xmin = xmin; }

  public void setXMax(double xmax) { this.xmax = xmax; }

  public void setYMin(double ymin) { this.ymin = ymin; }

  public void setYMax(double ymax) { this.ymax = ymax; }

  public void setSquare(boolean square) { this.square = square; }

  /** Returns the pixels of one unit along x. */
  public double getXPixPerUnit() {
    double perUnit = getWidth() / (xmax - xmin);
    return square ? Math.min(perUnit, getHeight() / (ymax - ymin)) : perUnit;
  }

  /** Returns the pixels of one unit along y. */
  public double getYPixPerUnit() { return square ? getXPixPerUnit() : getHeight() / (ymax - ymin); }

  public double xToPix(double x) { return getWidth() / 2.0 + (x - (xmin + xmax) / 2) * getXPixPerUnit(); }

  public double yToPix(double y) { return getHeight() / 2.0 - (y - (ymin + ymax) / 2) * getYPixPerUnit(); }

  public double pixToX(double pix) { return (xmin + xmax) / 2 + (pix - getWidth() / 2.0) / getXPixPerUnit(); }

  public double pixToY(double pix) { return (ymin + ymax) / 2 - (pix - getHeight() / 2.0) / getYPixPerUnit(); }

  @Override protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D) g.create();
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (Drawable drawable : drawables) drawable.draw(this, g2);
    g2.dispose();
  }
}
