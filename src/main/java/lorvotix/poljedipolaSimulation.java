package lorvotix;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.FontUtil;
import org.colos.ejs.library.utils.TranslatorUtilClass;

class poljedipolaSimulation extends Simulation {

  /**
   * Constructor
   * @param _model poljedipola
   * @param _replaceName String
   * @param _replaceFrame Frame
   * @param _codebase URL
   * @param _startStopped boolean
   */
  public poljedipolaSimulation(poljedipola _model, String _replaceName, Frame _replaceFrame, URL _codebase, boolean _startStopped) {
    fontUtil = new FontUtil(this);
    translatorUtil = new TranslatorUtilClass(this);
    // Only the exact value "true" of osp_ejs counts as running under EJS; lookup errors count as
    // not under EJS.
    try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); }
    catch (Exception _exc) { setUnderEjs(false); }
    setCodebase(_codebase);
    setModel(_model);
    _model._simulation = this;
    // The model's view must exist before setView and before the applet captures the Frame window.
    _model._view = new poljedipolaView(this, _replaceName, _replaceFrame);
    setView(_model._view);
    if (_model._isApplet()) {
      _model._getApplet().captureWindow(_model, "Frame");
    }
    setFPS(25);
    setStepsPerDisplay(1);
    // With a stopped start autoplay is turned off before reset, otherwise after it.
    if (_startStopped) { setAutoplay(false); reset(); }
    else { reset(); setAutoplay(false); }
    addDescriptionPage("Električno polje dva naboja", "poljedipola_Intro 1.html", 558, 349);
    addDescriptionPage("O programu", "poljedipola_Intro 2.html", 558, 349);

  }

  /**
   * Returns a list of the top-level displays (Windows or Frames)
   * @return ArrayList
   */
  @SuppressWarnings("rawtypes")
  public ArrayList getWindowsList() {
    ArrayList list = new ArrayList();
    list.add("Frame");
    return list;
  }

  /**
   * Returns the name of the main display window. Null if no windows exist.
   * This is ignored if running in the OSP application
   * @return String
   */
  public String getMainWindow() {
    return "Frame";
  }

  /**
   * Sets the locale for the View
   */
  protected void setViewLocale() {
    // Title and size are looked up through translation keys, so translations override these
    // defaults.
    getView().getElement("Frame").setProperty("title", translateString("View.Frame.title",//NON-NLS
            "\"Električno polje dva naboja\"")).setProperty("size", translateString("View.Frame.size",//NON-NLS
            "\"535,536\""));//NON-NLS
    getView().getElement("Panel");//NON-NLS
    getView().getElement("reset");//NON-NLS
    getView().getElement("initialize");//NON-NLS
    getView().getElement("playpause");//NON-NLS
    getView().getElement("Bar").setProperty("format", translateString("View.Bar.format",//NON-NLS
            "count=0"));//NON-NLS
    getView().getElement("Button").setProperty("text", translateString("View.Button.text",//NON-NLS
            "Button"));//NON-NLS
    getView().getElement("DrawingPanel");//NON-NLS
    getView().getElement("VectorField");//NON-NLS
    getView().getElement("TraceSet");//NON-NLS
    getView().getElement("Particle1");//NON-NLS
    getView().getElement("Particle2");//NON-NLS
    super.setViewLocale();
  }

}
