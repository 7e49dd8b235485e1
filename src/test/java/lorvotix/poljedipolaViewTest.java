/*
 * Drives the view's controls the way a user would and checks what they do to the model and to the
 * view's table of values. Mouse events are built in world coordinates, turned into pixels through
 * the drawing panel and dispatched on the Swing thread; buttons are clicked with doClick on the
 * Swing thread. Most tests first wait for the opening run to pause, because every line has stopped
 * only then.
 */
package lorvotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;
import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/**
 * The view's controls: dragging a charge, the buttons, the progress bar and the locale.
 */
public class poljedipolaViewTest extends ProgramTest {

  private void mouse(int id, double x, double y) throws Exception {
    DrawingPanel2D panel = model._view.DrawingPanel;
    // Button 1 stays down in press and drag events and is up in the release, as a real mouse
    // reports it.
    int modifiers = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
    onSwing(() -> panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), modifiers,
        (int) Math.round(panel.xToPix(x)), (int) Math.round(panel.yToPix(y)), 1, false, MouseEvent.BUTTON1)));
  }

  @Test
  public void draggingAChargeDrawsTheFieldAnewWhereItIsDropped() throws Exception {
    start();
    waitUntilPaused();
    mouse(MouseEvent.MOUSE_PRESSED, 5, 0);
    mouse(MouseEvent.MOUSE_DRAGGED, 4, 1.5);
    mouse(MouseEvent.MOUSE_DRAGGED, 3, 3);
    mouse(MouseEvent.MOUSE_RELEASED, 3, 3);
    // A tolerance of 0.05 allows for the rounding of the drop point to whole pixels.
    assertEquals(3, model.x1, 0.05);
    assertEquals(3, model.y1, 0.05);
    assertTrue("the lines run again", model.count < model.n);
    waitUntilPaused();
    assertEquals(48, model.count);
    BufferedImage image = picture();
    assertEquals(Color.RED, pixel(image, model.x1, model.y1));
    assertNotEquals(Color.RED, pixel(image, 5, 0));
    // The cell at index [13][13] must point with both components positive once the charge sits at
    // (3, 3).
    assertTrue("the field points away from the charge", model.E[13][13][2] > 0 && model.E[13][13][3] > 0);
  }

  @Test
  public void resetPutsBackEveryValueOnlyWhilePaused() throws Exception {
    start();
    model.x1 = 2;
    onSwing(() -> model._view.reset.doClick());
    // While the run plays the click leaves x1 at 2, since the button is disabled then.
    assertEquals("disabled while playing", 2, model.x1, 0);
    waitUntilPaused();
    onSwing(() -> model._view.reset.doClick());
    assertEquals(5, model.x1, 0);
    assertEquals(-5, model.x2, 0);
    assertTrue(model._simulation.isPlaying());
    // The view's own table must hold the restored x1 as well, not only the model.
    assertEquals(5, model._view.getDouble("x1"), 0);
  }

  @Test
  public void initializeDrawsTheLinesFromTheChargesWhereTheyAre() throws Exception {
    start();
    waitUntilPaused();
    model.x1 = 2;
    model.y1 = 3;
    onSwing(() -> {
      model._view.initialize.doClick();
      // The first line is checked in the same Swing task as the click, within 2 of the charge's
      // new place (2, 3).
      assertTrue(Math.hypot(model.px[0] - 2, model.py[0] - 3) < 2);
    });
    assertTrue(model._simulation.isPlaying());
    waitUntilPaused();
    assertTrue(model.E[12][13][2] > 0 && model.E[12][13][3] > 0);
  }

  @Test
  public void playPauseSwapsTheLabelAndTheRun() throws Exception {
    start();
    onSwing(() -> model._view.playpause.doClick());
    assertEquals("Zaustavi", model._view.playpause.getText());
    assertTrue(model._simulation.isPlaying());
    onSwing(() -> model._view.playpause.doClick());
    assertEquals("Pokreni", model._view.playpause.getText());
    assertTrue(model._simulation.isPaused());
  }

  @Test
  public void stepAdvancesOneStepWhilePaused() throws Exception {
    start();
    waitUntilPaused();
    double t = model.t;
    onSwing(() -> model._view.Button.doClick());
    // One click moves t on by 0.5 in the model and in the view's table, and the run stays paused.
    assertEquals(t + 0.5, model.t, 1e-12);
    assertEquals(t + 0.5, model._view.getDouble("t"), 1e-12);
    assertTrue(model._simulation.isPaused());
  }

  @Test
  public void progressBarCountsTheStoppedLines() throws Exception {
    start();
    waitUntilPaused();
    assertEquals(0, model._view.Bar.getMinimum());
    assertEquals(48, model._view.Bar.getMaximum());
    assertEquals(48, model._view.Bar.getValue());
    assertEquals("count=48", model._view.Bar.getString());
  }

  @Test
  public void localeSetsTheCroatianLabelsAndStartsANewRun() throws Exception {
    start();
    waitUntilPaused();
    // A change of locale sets the step label and starts a new run, so the test waits for it to
    // pause before the next change.
    model.locale("en");
    assertEquals("step", model.l_step);
    assertTrue(model._simulation.isPlaying());
    waitUntilPaused();
    model.locale("hr_hr");
    assertEquals("U koracima", model.l_step);
    assertFalse(model._simulation.isPaused());
  }
}
