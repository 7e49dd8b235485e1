// Stand-in for the simulation runtime library's model base class.
package org.colos.ejs.library;

import org.colos.ejs.library.external.ExternalApp;

/**
 * The base of a simulation model. The model's controls hand on to its simulation.
 */
public abstract class AbstractModel {
  /** The arguments the program was started with, or null. */
  public String[] __theArguments;
  /** The applet that runs the model, or null for an application. */
  public LauncherApplet __theApplet;
  /** The link to an outside program. */
  public ExternalApp _external = new ExternalApp();

  public boolean _isApplet() { return __theApplet != null; }

  public LauncherApplet _getApplet() { return __theApplet; }

  public void _play() { getSimulation().play(); }

  public void _pause() { getSimulation().pause(); }

  public void _step() { getSimulation().step(); }

  public void _reset() { getSimulation().reset(); }

  public void _initialize() { getSimulation().initialize(); }

  public void _onExit() { getSimulation().onExit(); }

  public abstract void reset();

  public abstract void initialize();

  public abstract void step();

  public abstract void update();

  public abstract void _resetSolvers();

  public abstract void _freeMemory();

  public abstract View getView();

  public abstract Simulation getSimulation();
}
