// Stand-in for the simulation runtime library's particle element.
package org.colos.ejs.library.control.displayejs;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/**
 * A particle in a drawing panel. An enabled particle is dragged with the mouse: its x and y go to
 * the values they are bound to, and on release its action runs, then its second action.
 */
public class ControlParticle extends ControlElement {
  private final InteractiveParticle particle = (InteractiveParticle) getObject();

  public ControlParticle() { super(new InteractiveParticle()); }

  @Override protected void apply(String property, Object value) {
    switch (property) {
      case "x": particle.setX(toDouble(value)); break;
      case "y": particle.setY(toDouble(value)); break;
      case "sizex": particle.setSizeX(toDouble(value)); break;
      case "sizey": particle.setSizeY(toDouble(value)); break;
      case "color": particle.setColor(toColor(value)); break;
      case "secondaryColor": particle.setSecondaryColor(toColor(value)); break;
      case "enabled": particle.setEnabled(toBoolean(value)); break;
      case "parent":
        super.apply(property, value);
        listenTo((DrawingPanel2D) getControl().getElement((String) value).getObject());
        break;
      default: super.apply(property, value);
    }
  }

  private void listenTo(DrawingPanel2D panel) {
    MouseInputAdapter drag = new MouseInputAdapter() {
      private boolean dragging;

      @Override public void mousePressed(MouseEvent event) {
        dragging = particle.isEnabled() && particle.contains(panel, event.getX(), event.getY());
      }

      @Override public void mouseDragged(MouseEvent event) {
        if (dragging) moveTo(panel, event);
      }

      @Override public void mouseReleased(MouseEvent event) {
        if (!dragging) return;
        dragging = false;
        moveTo(panel, event);
        invokeActions();
      }
    };
    panel.addMouseListener(drag);
    panel.addMouseMotionListener(drag);
  }

  private void moveTo(DrawingPanel2D panel, MouseEvent event) {
    double x = panel.pixToX(event.getX()), y = panel.pixToY(event.getY());
    particle.setX(x);
    particle.setY(y);
    variableChanged("x", x);
    variableChanged("y", y);
    panel.repaint();
  }
}
