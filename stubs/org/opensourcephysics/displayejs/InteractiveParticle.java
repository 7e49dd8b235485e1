// Stand-in for the display library's particle: a plain Graphics2D renderer of a filled ellipse.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/**
 * An ellipse of sizeX by sizeY centred at (x, y), filled with its colour and edged with its
 * secondary colour. An enabled particle can be dragged.
 */
public class InteractiveParticle implements DrawingPanel2D.Drawable {
  private double x, y, sizeX = 1, sizeY = 1;
  private Color color = Color.BLUE, secondaryColor = Color.BLACK;
  private boolean enabled;

  public void setX(double x) { this.x = x; }

  public void setY(double y) { this.y = y; }

  public void setSizeX(double sizeX) { this.sizeX = sizeX; }

  public void setSizeY(double sizeY) { this.sizeY = sizeY; }

  public void setColor(Color color) { this.color = color; }

  public void setSecondaryColor(Color color) { secondaryColor = color; }

  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  public boolean isEnabled() { return enabled; }

  private Ellipse2D shape(DrawingPanel2D panel) {
    double width = sizeX * panel.getXPixPerUnit(), height = sizeY * panel.getYPixPerUnit();
    return new Ellipse2D.Double(panel.xToPix(x) - width / 2, panel.yToPix(y) - height / 2, width, height);
  }

  /** Tells whether the pixel lies on the particle. */
  public boolean contains(DrawingPanel2D panel, int pixX, int pixY) { return shape(panel).contains(pixX, pixY); }

  @Override public void draw(DrawingPanel2D panel, Graphics2D g) {
    Ellipse2D shape = shape(panel);
    g.setColor(color);
    g.fill(shape);
    g.setColor(secondaryColor);
    g.draw(shape);
  }
}
