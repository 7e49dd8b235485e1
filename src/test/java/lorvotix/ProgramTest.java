package lorvotix;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/**
 * Starts the program as main does and reads what it shows.
 */
public abstract class ProgramTest {
  static final String TITLE = "Električno polje dva naboja";

  protected poljedipola model;

  /**
   * An empty argument array, so no start option such as -_lookAndFeel applies.
   */
  protected poljedipola start() { return model = new poljedipola(new String[0]); }

  @After
  public void exit() {
    // A test that has already freed the model sets it to null, so _onExit does not run a second
    // time.
    if (model != null) model._onExit();
  }

  /** Runs the code on the Swing thread, as a user's click does, and waits for it. */
  protected static void onSwing(Runnable code) throws Exception { SwingUtilities.invokeAndWait(code); }

  /** Waits until the run pauses and the view has shown its last frame. */
  protected void waitUntilPaused() throws Exception {
    // Polls 600 times at 50 ms, so the test waits up to 30 seconds before it fails.
    for (int i = 0; i < 600 && !model._simulation.isPaused(); i++) Thread.sleep(50);
    assertTrue("the run pauses", model._simulation.isPaused());
    // The pause gives the last update time to land, and the empty Swing task runs only after every
    // event queued before it.
    Thread.sleep(200);
    onSwing(() -> { });
  }

  /** Paints the drawing panel into an image. */
  protected BufferedImage picture() throws Exception {
    DrawingPanel2D panel = model._view.DrawingPanel;
    BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
    onSwing(() -> panel.paint(image.getGraphics()));
    return image;
  }

  /** Returns the colour the picture shows at the point (x, y) of the world. */
  protected Color pixel(BufferedImage image, double x, double y) {
    DrawingPanel2D panel = model._view.DrawingPanel;
    // xToPix gives a double, and the cast truncates it to the pixel that holds that world point.
    return new Color(image.getRGB((int) panel.xToPix(x), (int) panel.yToPix(y)));
  }

  /**
   * Disposed windows still appear in Window.getWindows(), so only showing windows are kept.
   */
  protected static List<Window> showingWindows() {
    List<Window> showing = new ArrayList<>();
    for (Window window : Window.getWindows()) if (window.isShowing()) showing.add(window);
    return showing;
  }
}
