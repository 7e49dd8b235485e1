package lorvotix;

import java.awt.Frame;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * This class generates the applet version of the ejss
 */
public class poljedipolaApplet extends LauncherApplet {

  /**
   * Initializes the applet
   */
  public void init() {
    super.init();
    ResourceLoader.addSearchPath(this.getCodeBase()+"");
    ResourceLoader.addSearchPath("");
    // Inside a browser frame the view is built into the frame named Frame; otherwise it opens as
    // its own window.
    if ((getParentFrame()!=null) && (getParentFrame() instanceof Frame)) {
      _model = new poljedipola("Frame", getParentFrame(), getCodeBase(), this, null, true);
      _simulation = _model.getSimulation();
      _view = _model.getView();
    }
    else {
      _model = new poljedipola(null, null, getCodeBase(), this, null, true);
      _simulation = _model.getSimulation();
      _view = _model.getView();
    }
    _simulation.initEmersion();
  }

  /**
   * Resets the model and simulation to initial values and reinitializes the model
   */
  public void _reset() { _model._reset(); }

  /**
   * Initializes the model
   */
  public void _initialize() { _model._initialize(); }

  /**
   * Stopping the applet shuts down the model.
   */
  public void stop() { _model._onExit(); }
}
