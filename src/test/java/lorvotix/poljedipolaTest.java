/*
 * Tests the program as an application: start() builds the model with no arguments, and each test
 * then reads the main window, paints the drawing panel into an image or reads the model's fields
 * and arrays. The checks cover the window's place and size and the colours of both charges, a run
 * that ends by itself once every line has stopped, the start options of main, the rules of getF
 * and update, and the two pages of the description window.
 */
package lorvotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Test;

/**
 * The program's start, its run of the field lines and the rules the lines follow.
 */
public class poljedipolaTest extends ProgramTest {

  @Test
  public void startOpensTheWindowWithTheFieldAndBothCharges() throws Exception {
    start();
    JFrame frame = (JFrame) model._view.Frame;
    assertEquals(TITLE, frame.getTitle());
    assertTrue(frame.isShowing());
    assertEquals(new Point(21, 48), frame.getLocation());
    assertEquals(535, frame.getWidth());
    assertEquals(536, frame.getHeight());
    assertFalse("the button row stays hidden", model._view.Panel.isShowing());
    BufferedImage image = picture();
    assertEquals(Color.RED, pixel(image, 5, 0));
    assertEquals(Color.BLACK, pixel(image, -5, 0));
    int green = 0;
    for (int x = 0; x < image.getWidth(); x++) {
      for (int y = 0; y < image.getHeight(); y++) {
        Color color = new Color(image.getRGB(x, y));
        // A pixel counts as green when its green channel beats both red and blue by more than 60;
        // the test wants over 4000, ten per cell of a 20 by 20 grid on average.
        if (color.getGreen() > color.getRed() + 60 && color.getGreen() > color.getBlue() + 60) green++;
      }
    }
    assertTrue("arrows in every cell of the grid", green > 20 * 20 * 10);
  }

  @Test
  public void fieldLinesRunUntilEveryLineHasStopped() throws Exception {
    start();
    assertTrue("the run starts by itself", model._simulation.isPlaying());
    waitUntilPaused();
    assertEquals(48, model.count);
    for (boolean stopped : model.out) assertTrue(stopped);
    assertTrue(model.t > 0);
    // the line between the charges runs along the axis through the origin
    BufferedImage image = picture();
    boolean line = false;
    // Three pixels around the origin are tried, at world y of -0.03, 0 and 0.03, since one line is
    // one pixel wide; a line pixel has equal red and blue, and the bound below 240 rules out
    // near-white.
    for (int dy = -1; dy <= 1; dy++) {
      Color color = pixel(image, 0, dy * 0.03);
      line |= color.getRed() == color.getBlue() && color.getRed() < 240;
    }
    assertTrue(line);
  }

  @Test
  public void startOptionsSetTheLookAndFeelAndSkipABadScreen() throws Exception {
    // The screen property is not a number, and the test expects main to open its window anyway.
    System.setProperty("screen", "x");
    try {
      poljedipola.main(new String[] {"-_lookAndFeel", "Nimbus", "-_doNotDecorateWindows"});
      assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
      JFrame main = null;
      // The main window is told apart from the description window by its width of 535.
      for (Window window : showingWindows()) if (window.getWidth() == 535) main = (JFrame) window;
      assertEquals(TITLE, main.getTitle());
      assertTrue(main.getRootPane().getUI().getClass().getName().contains("Synth"));
      assertFalse(main.isUndecorated());
    }
    finally {
      System.clearProperty("screen");
      // main keeps its own model out of the inherited field, so the inherited exit does nothing
      // here; its windows are disposed by hand, and the look and feel and decoration go back to
      // the defaults so later tests start from them.
      onSwing(() -> { for (Window window : showingWindows()) window.dispose(); });
      UIManager.setLookAndFeel(new MetalLookAndFeel());
      JFrame.setDefaultLookAndFeelDecorated(false);
    }
  }

  @Test
  public void linesStopOutsideTheSquareAndNearAChargeAndMoveAtUnitSpeed() throws Exception {
    start();
    model._pause();
    // The loop thread steps the model only while holding the model's lock, so holding it here
    // keeps the loop from moving lines while out and count are changed.
    synchronized (model) {
      int count = model.count;
      model.out[0] = model.out[1] = model.out[2] = model.out[24] = false;
      assertEquals(0, model.getF(0, new double[] {10.5}, new double[] {0}, 0), 0);
      assertTrue("outside the square", model.out[0]);
      assertEquals(0, model.getF(1, new double[] {0, 5.3}, new double[] {0, 0.1}, 1), 0);
      assertTrue("near the charge", model.out[1]);
      assertEquals(count + 2, model.count);
      double[] px = new double[25], py = new double[25];
      px[2] = px[24] = 1;
      py[2] = py[24] = 3;
      double vx = model.getF(2, px, py, 0), vy = model.getF(2, px, py, 1);
      assertEquals(1, Math.hypot(vx, vy), 1e-12);
      assertEquals("lines of the second charge run backwards", -vx, model.getF(24, px, py, 0), 1e-12);
      model.update();
      for (double[][] column : model.E) for (double[] cell : column) assertEquals(1, Math.hypot(cell[2], cell[3]), 1e-12);
    }
  }

  @Test
  public void descriptionWindowShowsBothPages() throws Exception {
    start();
    JTabbedPane pages = null;
    for (Window window : showingWindows()) {
      if (window != model._view.Frame && ((Frame) window).getTitle().equals(TITLE)) {
        pages = (JTabbedPane) ((JFrame) window).getContentPane().getComponent(0);
      }
    }
    assertEquals(2, pages.getTabCount());
    assertEquals(TITLE, pages.getTitleAt(0));
    assertEquals("O programu", pages.getTitleAt(1));
    assertTrue(pageText(pages, 0).contains("silnice"));
    assertTrue(pageText(pages, 1).contains("simulacija"));
  }

  /**
   * The text comes from the editor's document, so words are matched without the page's markup.
   */
  private static String pageText(JTabbedPane pages, int index) throws Exception {
    JEditorPane page = (JEditorPane) ((JScrollPane) pages.getComponentAt(index)).getViewport().getView();
    return page.getDocument().getText(0, page.getDocument().getLength());
  }
}
