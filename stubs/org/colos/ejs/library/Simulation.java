// Stand-in for the simulation runtime library's simulation: the run loop, the controls and the description pages.
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Window;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.utils.FontUtil;
import org.colos.ejs.library.utils.TranslatorUtilClass;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * Runs a model and keeps its view in step with it. While playing, a loop thread steps the model
 * stepsPerDisplay times a frame and then updates the model and the view.
 */
public abstract class Simulation {
  protected FontUtil fontUtil;
  protected TranslatorUtilClass translatorUtil;

  private AbstractModel model;
  private View view;
  private URL codebase;
  private boolean underEjs, autoplay;
  private volatile boolean playing, loopDisabled;
  private int delay = 100, stepsPerDisplay = 1;
  private volatile Thread loop;
  private JFrame descriptionWindow;
  private JTabbedPane descriptionPages;

  /** Sets where the library's configuration lies. The stand-in needs none. */
  public static void setPathToLibrary(String path) { }

  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }

  public void setCodebase(URL codebase) { this.codebase = codebase; }

  public void setModel(AbstractModel model) { this.model = model; }

  public AbstractModel getModel() { return model; }

  /** Sets the view, then its locale. */
  public void setView(View view) {
    this.view = view;
    EjsControl.invokeOnSwing(this::setViewLocale);
  }

  public View getView() { return view; }

  /** Sets the strings of the view's elements. Subclasses set their own. */
  protected void setViewLocale() { }

  /**
   * Gives the translation of a key.
   * @return String the default, since no translations ship
   */
  public String translateString(String key, String defaultValue) { return defaultValue; }

  /** Reads the program's arguments. The stand-in takes none. */
  public void processArguments(String[] args) { }

  /** Connects to a remote laboratory. The stand-in has none. */
  public void initEmersion() { }

  public void setFPS(int fps) { delay = 1000 / fps; }

  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  /** Returns the names of the windows of the view. */
  @SuppressWarnings("rawtypes")
  public abstract ArrayList getWindowsList();

  /** Returns the name of the main window of the view. */
  public abstract String getMainWindow();

  public boolean isPlaying() { return playing; }

  public boolean isPaused() { return !playing; }

  /** Starts the run; the loop thread starts with the first play. */
  public synchronized void play() {
    playing = true;
    if (loop == null) {
      loop = new Thread(this::runLoop, "Simulation");
      loop.setDaemon(true);
      loop.start();
    }
  }

  /** Pauses the run. The loop itself may call it, as the model's constraints do. */
  public void pause() { playing = false; }

  /** Keeps the loop from stepping the model until enableLoop(). */
  public void disableLoop() { loopDisabled = true; }

  public void enableLoop() { loopDisabled = false; }

  /** Steps the model once and updates. */
  public void step() {
    model.step();
    update();
  }

  /** Puts the model and the view back to their initial values and initializes them. */
  public void reset() {
    pause();
    model.reset();
    EjsControl.invokeOnSwing(view::reset);
    initialize();
    if (autoplay) play();
  }

  public void initialize() {
    model.initialize();
    EjsControl.invokeOnSwing(view::initialize);
    update();
  }

  /** Updates the model, then the view on the Swing thread, and waits for it. */
  public void update() {
    model.update();
    updateAfterModelAction();
  }

  /** Shows in the view what an action did to the model. */
  public void updateAfterModelAction() { EjsControl.invokeOnSwing(view::update); }

  /** Copies a view variable that an element changed into the model. */
  public void apply(String name) { view.read(name); }

  /** Stops the loop, frees the model's memory and disposes the windows the simulation opened. */
  public void onExit() {
    Thread thread = loop;
    loop = null;
    playing = false;
    if (thread != null) {
      thread.interrupt();
      try { if (thread != Thread.currentThread()) thread.join(); }
      catch (InterruptedException exc) { Thread.currentThread().interrupt(); }
    }
    // after any view update the loop left queued on the Swing thread
    EjsControl.invokeOnSwing(() -> {
      model._freeMemory();
      for (Object name : getWindowsList()) {
        Object window = view.getElement((String) name).getObject();
        if (window instanceof Window) ((Window) window).dispose();
      }
      if (descriptionWindow != null) descriptionWindow.dispose();
    });
  }

  /**
   * Adds a page to the description window, which an application shows beside its main window.
   * The page is found through the ResourceLoader.
   */
  public void addDescriptionPage(String title, String file, int width, int height) {
    if (model._isApplet()) return;
    String text = readPage(file);
    EjsControl.invokeOnSwing(() -> {
      if (descriptionWindow == null) {
        descriptionWindow = new JFrame(title);
        descriptionWindow.add(descriptionPages = new JTabbedPane());
        descriptionWindow.setSize(width, height);
        Component main = (Component) view.getElement(getMainWindow()).getObject();
        descriptionWindow.setLocation(main.getX() + main.getWidth(), main.getY());
        descriptionWindow.setVisible(true);
      }
      JEditorPane page = new JEditorPane("text/html", text);
      page.setEditable(false);
      descriptionPages.addTab(title, new JScrollPane(page));
    });
  }

  /** Returns the text of a page found through the ResourceLoader, or "" when none is found. */
  private static String readPage(String file) {
    URL url = ResourceLoader.getResource(file);
    if (url == null) return "";
    try (InputStream in = url.openStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    catch (IOException exc) { throw new UncheckedIOException(exc); }
  }

  private void runLoop() {
    try {
      while (loop == Thread.currentThread()) {
        long start = System.currentTimeMillis();
        if (playing && !loopDisabled) {
          synchronized (model) {
            if (playing && !loopDisabled) for (int i = 0; i < stepsPerDisplay; i++) model.step();
          }
          update();
        }
        Thread.sleep(Math.max(1, delay - (System.currentTimeMillis() - start)));
      }
    }
    catch (InterruptedException exc) { }
  }
}
