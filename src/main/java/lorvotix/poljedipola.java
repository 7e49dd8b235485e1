package lorvotix;

import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Set;

import org.colos.ejs.library.AbstractModel;
import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.external.ExternalApp;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.RK4;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * This class implements the simulation model.
 */
public class poljedipola extends AbstractModel {

// -------------------------------------------------------------
// Internal EjsControl
// -------------------------------------------------------------

  public static String _getEjsModel() { return "./poljedipola.xml";  }
  public static String _getModelDirectory()    { return "";  }
  public static Set<String> _getEjsResources() // necessary to make the jar
  {
      Set<String> set = new HashSet<String>();
      set.add("_examples/_data/epolje.gif");      return set;
  }

// -------------------------------------------------------------
// Main class
// -------------------------------------------------------------

  static public void main(String[] args) {
    String lookAndFeel = null; boolean decorate = true;
    if (args!=null) for (int i=0; i<args.length; i++) {
        // The value after -_lookAndFeel is read as the next argument; a flag given as the last
        // argument throws.
        if (args[i].equals("-_lookAndFeel")) lookAndFeel = args[++i];
        else if (args[i].equals("-_decorateWindows")) decorate = true;
        else if (args[i].equals("-_doNotDecorateWindows")) decorate = false;
    }
    if (lookAndFeel!=null) {
        OSPRuntime.setLookAndFeel(decorate, lookAndFeel);
    }
    ResourceLoader.addSearchPath (".");
    boolean underOSP = false;
    try {
      if (System.getProperty("osp_ejs")!=null) {
        Simulation.setPathToLibrary("C:/Programi/EJS_4.0/bin/config/");
        underOSP = true;
      }
    }
    catch (Exception e) { underOSP = false; }
    // A missing or non-numeric screen property is ignored and the default screen is kept.
    try { EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); }
    catch (Exception e) {  }
    if (!underOSP)
      Simulation.setPathToLibrary("C:/Programi/EJS_4.0/bin/config/");  // If not under OSP: force the path (even if zip is in the jar)
    new poljedipola(args);
  }


// -------------------------------------------------------------
// Instance variables
// -------------------------------------------------------------
  /**
   * The simulation.
   */
  public poljedipolaSimulation _simulation = null;
  /**
   * The view.
   */
  public poljedipolaView _view = null;
  /**
   * The model.
   */
  public poljedipola _model = this;

// -------------------------------------------------------------
// Default constructor
// -------------------------------------------------------------

  public poljedipola() { this(null,null,null,null,null,false); }
  public poljedipola(String[] args) { this(null,null,null,null,args,true); }

  public poljedipola(String _replaceName, Frame _replaceFrame, URL _codebase, LauncherApplet _applet, String[] _arguments, boolean _startStopped)
  {
    __theArguments = _arguments;
    __theApplet    = _applet;
    // The decimal separator is set to '.' on the symbols of this instance only.
    NumberFormat nF = NumberFormat.getInstance();
    if (nF instanceof DecimalFormat)
      { DecimalFormatSymbols symbols = ((DecimalFormat) nF).getDecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        ((DecimalFormat) nF).setDecimalFormatSymbols(symbols); }
    _simulation = new poljedipolaSimulation(this, _replaceName, _replaceFrame, _codebase, _startStopped);
    _view = (poljedipolaView) _simulation.getView();
    _simulation.processArguments(_arguments);
  }

  /**
   * Gets the view
   * @return View
   */
  public View getView() { return _view; }

  /**
   * Gets the simulation
   * @return Simulation
   */
  public Simulation getSimulation() { return _simulation; }

  /**
   * Initializes the model-related commands
   */
  public void _resetSolvers() {
    _ODEi_evolution1.resetSolver();
    _external.resetIC();
  }

  /**
   * User-editable external initialization
   * Used when the model is started
   * @return String
   */
  public String _externalInitCommand(String _customCommand) {
    StringBuffer _buffer = new StringBuffer();

    return _buffer.toString();
  }

  /**
   * User-editable external setup
   * Sends the values from simulation to the external program
   * @param _openedExternalApplication boolean
   * @param _externalApp ExternalApp
   */
    public synchronized void _externalSetValues(boolean _openedExternalApplication, ExternalApp _externalApp) {

    }

  /**
   * User-editable external getup
   * Get the values from the external program to the simulation
   * @param _openedExternalApplication boolean
   * @param _externalApp ExternalApp
   */
    public synchronized void _externalGetValues(boolean _openedExternalApplication, ExternalApp _externalApp) {

    }


// -------------------------------------------------------------
// Variable initialization and evolution methods
// -------------------------------------------------------------

public double range = 20; //Dimenzije problema
public double xmin = -range/2; // Najmanja vrijednost x
public double xmax = range/2; // Najveca vrijednost x
public double ymin = -range/2; // Najmanja vrijednost y
public double ymax = range/2; // Najveca vrijednost y
public double t = 0; // Vrijeme
public double dt = 0.5; // Vremenski korak
public double size = range/20; // Velicina naboja
public double size2 = size/2; // Pola velicine naboja
public double size20 = size2*.9; // Polumjer kruga pocetnih tocaka silnica
public double stroke = 2; // Debljina crte
public double size22 = size2*size2*.8; // Granica kvadrata udaljenosti od naboja
public double x1 = xmax/2; // pocetna pozicija x za 1. naboj
public double y1 = 0; // pocetna pozicija y za 1. naboj
public double q1 = 1; // 1. naboj
public double x2 = xmin/2; // pocetna pozicija x za 2. naboj
public double y2 = 0; // pocetna pozicija y za 2. naboj
public double q2 = -1; // 2. naboj
public int np = 24; // broj silnica po naboju
public int n = 2*np; // ukupan broj silnica
public double [] px; // Pozicije tocaka silnica x
public double [] py; // Pozicije tocaka silnica y
public boolean [] out; // je li tocka izasla iz podrucja ili dosla do naboja
public int count = 0; // broji koliko tocaka je zaustavljeno
public int ne = 20; // Broj elemenata
public double [][][] E; // Trodimenzionalno polje (x, y, polje)
public String l_play = "Pokreni"; // Oznaka za gumb
public String l_pause = "Zaustavi"; // Oznaka za gumb
public String l_reset = "Ponovo"; // Oznaka za gumb
public String l_init = "Postavi"; // Oznaka za gumb
public String label = "Pokreni"; // Oznaka za gumb
public String l_step = "step"; // Oznaka za gumb
private _ODE_evolution1 _ODEi_evolution1; // Integrator gibanja tocaka silnica
double c; // kut za pocetne pozicije
/**
 * This method does the initialization of the system.
 */
public void _initialization1() { // Pocetni uvijeti
  // Points must be placed before the solver is reset, because resetting copies px and py into the
  // integrator state.
  initp(); // Pocetne pozicije tocaka oko naboja
  count=0; // Inicijalizacija brojaca zaustavljenih tocaka
  // A new setup always starts running, even when the label still reads play.
  _play(); // Startanje
  _view.getElement("TraceSet").reset(); // Reset grafika 
  double dx=(xmax-xmin)/ne; // Duljine ćelija i širina
  double dy=(ymax-ymin)/ne; // Duljine ćelija i sirina
  for (int i=0; i<ne; i++) { // Generiranje elemenata i toka
    for (int j=0; j<ne; j++) {
      // Each cell stores its centre in slots 0 and 1 and its width in slot 4; slots 2 and 3 hold
      // the unit field filled in by _constraints1. With range 20 and ne 20, dx is 1 and the first
      // centre is at -9.5.
      E[i][j][0]=xmin+(i+.5)*dx; // Sredina ćelije
      E[i][j][1]=ymin+(j+.5)*dy; // Sredina celije
      E[i][j][4]=dx; // Ćelija sirine
    }
  }
}

private class _ODE_evolution1 implements ODE {
  private RK4 __solver = null;
  private double[] __state = null;
  private double[] _px;
  private double[] _py;

  _ODE_evolution1() {
    initArrays();
    resetSolver();
  }
  private void initArrays() {
     // The state vector holds every px entry, then every py entry, then t; step and getRate copy
     // in and out in this same order, so all three must change together.
     __state = new double[1+px.length+py.length];
     _px = new double[px.length];
     _py = new double[py.length];
  }
  private boolean arraysChanged() {
    if(px.length!=_px.length) return true;
    if(py.length!=_py.length) return true;
    return false;
  }
  void resetSolver() {
    if(arraysChanged()) initArrays();
    int _pos=0;
    System.arraycopy(px,0,__state,_pos,px.length);
    _pos+=px.length;
    System.arraycopy(py,0,__state,_pos,py.length);
    _pos+=py.length;
    __state[_pos++]=t;
    __solver = new RK4(this);
    __solver.initialize(dt);
  }
  void step() {
    // If px or py were replaced with arrays of another length (reset builds new ones), the scratch
    // arrays and the state are rebuilt before use.
    if(arraysChanged()) resetSolver();
    // dt can be changed while running; the new step size applies from the next step on.
    if(dt!=__solver.getStepSize()) __solver.setStepSize(dt);
    int _pos=0;
    System.arraycopy(px,0,__state,_pos,px.length);
    _pos+=px.length;
    System.arraycopy(py,0,__state,_pos,py.length);
    _pos+=py.length;
    __state[_pos++]=t;
    // RK4 calls getRate several times per step, each with an intermediate state, which is why
    // getRate copies into the private _px and _py instead of the model arrays.
    __solver.step();
    _pos=0;
    System.arraycopy(__state,_pos,px,0,px.length);
    _pos+=px.length;
    System.arraycopy(__state,_pos,py,0,py.length);
    _pos+=py.length;
    // t comes back from the state because its rate is fixed at 1, so each step advances it by
    // exactly dt.
    t=__state[_pos++];
  }
  public double[] getState() { return __state; }
  public void getRate(double[] _state,double[] _rate) {
    int _pos=0;
    System.arraycopy(_state,_pos,_px,0,_px.length);
    _pos+=_px.length;
    System.arraycopy(_state,_pos,_py,0,_py.length);
    _pos+=_py.length;
    double _t=_state[_pos++];
    /**
    This is the user-editable derivative method
    Use variable names defined in the model. The rate variables are {varName}'
    State variables are: px, py, t
    Rate variables are: px', py', t'
    */
    int ii=0;
    int _size=_px.length;
    // All px rates come first, then all py rates, matching the state layout; the last slot is the
    // rate of t.
    for(int i=0;i<_size;i++) _rate[ii++]=getF(i,_px,_py,0);
    _size=_py.length;
    for(int i=0;i<_size;i++) _rate[ii++]=getF(i,_px,_py,1);
    _rate[ii++]=1;
  }
}
/**
 * This method provides the constraints on the state variables.
 */
public void _constraints1() { // dok ima tocaka u gibanju racuna se polje, inace se zaustavlja

  // The grid field is recomputed only while some line point is still moving; once all n have
  // stopped, the run pauses.
  if (count<n) { // ako još ima tocaka u gibanju
    for (int i=0; i<ne; i++) { // za cijelo polje
      for (int j=0; j<ne; j++) {
        double dx1=E[i][j][0]-x1; // udaljenost od 1. naboja po x
        double dy1=E[i][j][1]-y1; // i po y
        double dx2=E[i][j][0]-x2; // udaljenost od 2. naboja po x
        double dy2=E[i][j][1]-y2; // i po y
        double r12=dx1*dx1+dy1*dy1; // kvadrat udaljenosti
        double r22=dx2*dx2+dy2*dy2; // kvadrat udaljenosti
        // A grid cell centre lying exactly on a charge would make r12 or r22 zero and the result
        // infinite or NaN.
        double Ex=q1*dx1/(r12*Math.sqrt(r12))+q2*dx2/(r22*Math.sqrt(r22)); // E=r/|r|^3
        double Ey=q1*dy1/(r12*Math.sqrt(r12))+q2*dy2/(r22*Math.sqrt(r22)); // E=r/|r|^3
        double E2=Math.sqrt(Ex*Ex+Ey*Ey); // iznos polja
        // Grid vectors are normalised, so the drawn field shows only direction and every arrow has
        // the same length.
        E[i][j][2]=Ex/E2; // x komponenta polja (normirano na 1)
        E[i][j][3]=Ey/E2; // y komponenta polja (normirano na 1)
      }
    }
  } else { _pause(); } // time se prekida slucaj
}
/**
 * This method localizes the model. It is used when set locale method is called.
 */
public void hr_hr() { //Jezična inicijalizacija
    l_play="Pokreni"; l_init="Postavi"; l_reset="Ponovo"; l_pause="Zaustavi"; l_step="U koracima";  label=l_play;
}
/**
 * This method sets the locale for the simulation. It is  used in combo box Locale
 * @param _language String
 */
public void locale(String _language) {
  if (_language.equals("hr_hr")) { hr_hr(); }
  _initialize();
}
/**
 * This method toggles the button label and plays or pauses the simulation
 */
public void playpause() {
    // This compares references, which works because label is only ever assigned the l_play or
    // l_pause objects.
    if(label==l_play) { //ako je simulacija zaustavljena
      label=l_pause; // mijenja labelu
      _play();
    }
    else { //ako simulacija radi
      label=l_play;
      _pause();
    }
}
// -------------------------------------------------------------
// Method to provide derivatives (used by numerical integrators)
// -------------------------------------------------------------

double dc=2*Math.PI/np; // jedinični kut crtanja
double dx1, dy1, dx2, dy2, r12, r22, dx, dy, d;

/**
 * This method places the starting points of the field lines on circles around both charges.
 */
public void initp() {
  for (int i=0; i<np; i++) {  // Pozicije tocaka u odnosu na naboj
    // dc is 2*PI/np, computed once when the object is created; with np=24 the starting points are
    // 15 degrees apart.
    c=i*dc; // kut crtanja
    px[i]=x1+size20*Math.cos(c); // tocka x
    py[i]=y1+size20*Math.sin(c); // tocka y
    px[np+i]=x2+size20*Math.cos(c); // tocka x
    py[np+i]=y2+size20*Math.sin(c); // tocka y
    // Clearing out here lets lines that stopped in the last run move again.
    out[np+i]=false;
    out[i]=false;
  }
}
double sign=-1;
/**
 * This method provides the derivatives to the integrator.
 * @param i int [0,_px.length[
 * @param _px double[] (State variables)
 * @param _py double[]
 * @param _ic int {0,1} - 0 for the x component, 1 for the y component
 * @return double - the derivative
 */
public double getF(int i, double[] _px, double[] _py, int _ic) {
  // A stopped point keeps a zero rate for the rest of the run, so it stays where it stopped.
  if (out[i]) return 0; // zaustavljena tocka se ne mice
  dx1=_px[i]-x1; // udaljenost od 1. naboja po x
  dy1=_py[i]-y1; // i po y
  dx2=_px[i]-x2; // udaljenost od 2. naboja po x
  dy2=_py[i]-y2; // i po y
  r12=dx1*dx1+dy1*dy1; // kvadrat udaljenosti
  r22=dx2*dx2+dy2*dy2; // kvadrat udaljenosti
  // A point stops on leaving the square or on entering a small disc around either charge. With the
  // defaults size2=0.5 and size22=0.2, so the disc radius is about 0.447, while starting points
  // sit at radius 0.45 and begin just outside it.
  if (_px[i]>xmax  || _py[i]>ymax || _px[i]<xmin || _py[i]<ymin || r12<size22 || r22<size22) {
    out[i]=true; // tocka izvan podrucja ili kod naboja
    // out is checked first, so count grows once for each point that stops, although RK4 calls getF
    // at several stages of a step.
    count++;
    return 0;
  }
  // Lines from the first charge follow the field and lines from the second follow it backwards, so
  // with q1 positive and q2 negative both sets move away from their own charge.
  if (i<np) sign=1;
  else sign=-1;
  dx=q1*dx1/(r12*Math.sqrt(r12))+q2*dx2/(r22*Math.sqrt(r22)); // E=r/|r|^3
  dy=q1*dy1/(r12*Math.sqrt(r12))+q2*dy2/(r22*Math.sqrt(r22)); // E=r/|r|^3
  d=Math.sqrt(dx*dx+dy*dy);
  // Dividing by the field magnitude gives unit speed, so each step moves a point by about dt along
  // the line, whatever the field strength.
  if(_ic==0) return sign*dx/d;
  return sign*dy/d;
}

// -------------------------------------------------------------
// Methods to call the method of a rated button
// -------------------------------------------------------------

/**
 * This method calls the _reset method on the model when the reset action is invoked from _simulation.
 */
public void _method_for_reset_action() {
  // The loop is stopped around each action so the model is not stepped while it is being changed.
  _simulation.disableLoop();
  _reset();
  _simulation.enableLoop();
}
/**
 * This method calls the _initialize method on the model when the initialize action is invoked from _simulation.
 */
public void _method_for_initialize_action() {
  _simulation.disableLoop();
  _initialize();
  _simulation.enableLoop();
}
/**
 * This method calls the _play/_pause method on the model when the playpause action is invoked from _simulation.
 */
public void _method_for_playpause_action() {
  _simulation.disableLoop();
  playpause(); // Mijenja naziv tipke i pokrece ili zaustavlja
  _simulation.enableLoop();
}
/**
 * This method calls the _step on the model when the Button action is invoked from _simulation.
 */
public void _method_for_Button_action() {
  _simulation.disableLoop();
  _step();
  _simulation.enableLoop();
}
/**
 * This method calls the _initialize on the model when the Particle1 action is invoked from _simulation.
 */
public void _method_for_Particle1_action() {
  _simulation.disableLoop();
  _initialize();
  _simulation.enableLoop();
}
/**
 * This method calls the _initialize on the model when the Particle2 action is invoked from _simulation.
 */
public void _method_for_Particle2_action() {
  _simulation.disableLoop();
  _initialize();
  _simulation.enableLoop();
}
// -------------------------------------------------------------
// Methods used to run the simulation as a java application
// -------------------------------------------------------------

public synchronized void reset() {
  // Every derived size is recomputed from range in the same order as the field initialisers, so a
  // change to range must keep this order.
  range = 20;
  xmin=-range/2;
  xmax=range/2;
  ymin=-range/2;
  ymax=range/2;
  t=0;
  dt=0.5;
  size=range/20;
  size2=size/2;
  size20=size2*.9;
  stroke=2;
  size22=size2*size2*.8;
  x1=xmax/2;
  y1=0;
  q1=1;
  x2=xmin/2;
  y2=0;
  q2=-1;
  np=24;
  n=2*np;
  // The arrays are rebuilt with length n, so a change of np takes effect only through reset.
  px=new double[n];
  for(int i=0; i<n; i++) px[i]=0;
  py=new double[n];
  for(int i=0; i<n; i++) py[i]=0;
  out=new boolean[n];
  for(int i=0; i<n; i++) out[i]=false;
  count=0;
  ne=20;
  E=new double[ne][ne][5];
  for(int i1=0; i1<ne; i1++)
    for(int i2=0; i2<ne; i2++)
      for(int i3=0; i3<5; i3++)
        E[i1][i2][i3]=0;
  l_play="Pokreni";
  l_pause="Zaustavi";
  l_reset="Ponovo";
  l_init="Postavi";
  label="Pokreni";
  l_step="step";
        // The integrator must be built last, since its constructor sizes its state from px and py.
        _ODEi_evolution1 = new _ODE_evolution1(); // Start the integrator
}

public synchronized void initialize() {
  _initialization1();
  _resetSolvers();
}

public synchronized void step() {
  _ODEi_evolution1.step();
}

public synchronized void update() {
  _constraints1();
}

// Free memory if necessary
public void _freeMemory() {
  px=null;
  py=null;
  out=null;
  E=null;
  _ODEi_evolution1=null;
        System.gc(); // Free memory

}

} // End class
