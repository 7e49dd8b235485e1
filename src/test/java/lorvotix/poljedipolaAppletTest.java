/*
 * Tests poljedipolaApplet by playing its host: init() gives the applet a stub whose codebase is
 * the target directory, can first put it into a visible Frame, then calls the applet's init() and
 * keeps the model it made. That model lands in the inherited field, so ProgramTest's helpers and
 * its exit act on it, and closeHost disposes the frame afterwards. The tests cover the title the
 * host frame takes, the drawing panel landing inside the applet with or without a frame, the
 * page's reset and initialize calls, and stop().
 */
package lorvotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.io.File;
import java.net.URL;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The applet in a host: the test does the host's part, a stub with a codebase, the frame that
 * holds the applet, init() and stop().
 */
@SuppressWarnings({"deprecation", "removal"})
public class poljedipolaAppletTest extends ProgramTest {
  private final poljedipolaApplet applet = new poljedipolaApplet();
  private Frame host;

  // The frame is built and shown on the Swing thread before the applet's init() runs, so
  // getParentFrame, which walks up the parents, already finds it.
  private void init(boolean inFrame) throws Exception {
    URL codebase = new File("target").toURI().toURL();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return codebase; }
      public URL getCodeBase() { return codebase; }
      // Every parameter reads as null and there is no applet context.
      public String getParameter(String name) { return null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    if (inFrame) {
      onSwing(() -> {
        host = new Frame("host");
        host.add(applet);
        host.setSize(535, 536);
        host.setVisible(true);
      });
    }
    applet.init();
    // Storing the model in the inherited field lets ProgramTest's exit call _onExit on it.
    model = (poljedipola) applet._model;
  }

  @After
  public void closeHost() throws Exception {
    // host stays null after init(false), so nothing is disposed then.
    if (host != null) onSwing(host::dispose);
  }

  @Test
  public void startsInTheHostsFrame() throws Exception {
    init(true);
    assertEquals(TITLE, host.getTitle());
    // Only the host may show, so no window of the view opens beside it.
    assertEquals(List.of(host), showingWindows());
    assertTrue(SwingUtilities.isDescendingFrom(model._view.DrawingPanel, applet));
    waitUntilPaused();
    assertEquals(48, model.count);
  }

  @Test
  public void withNoFrameTheWindowIsCapturedIntoTheApplet() throws Exception {
    init(false);
    assertNull(applet.getParentFrame());
    assertTrue(SwingUtilities.isDescendingFrom(model._view.DrawingPanel, applet));
    assertEquals(List.of(), showingWindows());
  }

  @Test
  public void pageCallsResetAndInitializeTheModel() throws Exception {
    init(true);
    waitUntilPaused();
    // x1 is changed while paused; _initialize must keep it, so the first line starts within 0.5 of
    // 2.45, while _reset must restore x1 to 5.
    model.x1 = 2;
    applet._initialize();
    assertEquals(2.45, model.px[0], 0.5);
    assertTrue(model._simulation.isPlaying());
    applet._reset();
    assertEquals(5, model.x1, 0);
    assertTrue(model._simulation.isPlaying());
  }

  @Test
  public void stopEndsTheRunAndFreesTheModel() throws Exception {
    init(true);
    applet.stop();
    assertTrue(model._simulation.isPaused());
    assertNull(model.px);
    assertNull(model.E);
    assertEquals(List.of(host), showingWindows());
    // Clearing the field makes the inherited exit leave this model alone after stop().
    model = null;
  }
}
