/*
 * Builds the Swing window for a simulation with a vector field, a set of traces and two particles,
 * and keeps the model's fields and the view's named variables in step in both directions. The
 * constructor resets the model, builds every control on the event thread, and then registers one
 * listener per variable. propagateValues pushes every model field into the matching view variable,
 * and read(String) copies a single named view variable back into the model. createControl links
 * elements through their "parent" names, and reset reapplies the properties that have literal
 * values before the superclass resets.
 */
package lorvotix;

import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.displayejs.ControlParticle;
import org.colos.ejs.library.control.displayejs.ControlTraceSet;
import org.colos.ejs.library.control.displayejs.ControlVectorField3D;
import org.colos.ejs.library.control.swing.ControlBar;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlDrawingPanel;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.opensourcephysics.displayejs.InteractiveParticle;
import org.opensourcephysics.displayejs.TraceSet;
import org.opensourcephysics.displayejs.VectorField3D;
import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

/** poljedipolaView is the view class for the poljedipola simulation. */

class poljedipolaView extends EjsControl implements View {
  /**
   * Owning simulation, asked for its play and pause state in propagateValues and used for
   * translated strings in createControl and reset.
   */
  private poljedipolaSimulation _simulation;
  /**
   * Model taken from simulation.getModel() and cast to poljedipola, so a model of another class
   * fails the cast in the constructor; read and propagateValues access its public fields directly.
   */
  private poljedipola _model;

  /**
   * Components cast from the objects that createControl builds; they stay null until createControl
   * has run. The field Frame and the type Frame used by the constructor can share a name because
   * Java keeps type names and variable names apart.
   */
  public  java.awt.Component Frame;
  public  JPanel Panel;
  public  javax.swing.JButton reset;
  public  javax.swing.JButton initialize;
  public  javax.swing.JButton playpause;
  public  JProgressBar Bar;
  public  javax.swing.JButton Button;
  public  DrawingPanel2D DrawingPanel;
  public  VectorField3D VectorField;
  public  TraceSet TraceSet;
  public  InteractiveParticle Particle1;
  public  InteractiveParticle Particle2;

  public poljedipolaView(poljedipolaSimulation simulation, String _ref, Frame _frame) {
    super(simulation,_ref,_frame);
    _simulation = simulation;
    _model = (poljedipola) simulation.getModel();
    // Registers the simulation and model under the names that action strings such as
    // "_model._method_for_reset_action()" use, so those strings can find their target objects.
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    // Gives the model its starting values before the first update copies them into the view.
    _model.reset();

    initialize();

        // Turned off here and turned back on only after the controls and the menu entries exist.
        setUpdateSimulation(false);

    // If jnlp.codebase is not set, getProperty returns null and the URL constructor throws; the
    // catch then leaves the user codebase as it was.
    try {   // Use the JNLP codebase, if present, as the user codebase
      setUserCodebase(new java.net.URL(System.getProperty("jnlp.codebase")));
    } catch(Exception exc) {
    }

        update();

    // The controls are Swing components, so they are built on the event dispatch thread;
    // invokeAndWait blocks until they exist, so the menu entries and the second update() see every
    // element.
    if (javax.swing.SwingUtilities.isEventDispatchThread()) {
      createControl();
    }
    else {
        try {
                javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {   createControl();   }
                });
        } catch(java.lang.reflect.InvocationTargetException exc) {}
        catch(InterruptedException exc) {}
    }
    addElementsMenuEntries();

        update();

        setUpdateSimulation(true);
        // Each listener ties a variable name to an "apply" action for that same name, and
        // read(String) handles exactly this set of names. A new model variable therefore needs an
        // entry here, in read(String) and in propagateValues.
        addListener("range","apply(\"range\")");
        addListener("xmin","apply(\"xmin\")");
        addListener("xmax","apply(\"xmax\")");
        addListener("ymin","apply(\"ymin\")");
        addListener("ymax","apply(\"ymax\")");
        addListener("t","apply(\"t\")");
        addListener("dt","apply(\"dt\")");
        addListener("size","apply(\"size\")");
        addListener("size2","apply(\"size2\")");
        addListener("size20","apply(\"size20\")");
        addListener("stroke","apply(\"stroke\")");
        addListener("size22","apply(\"size22\")");
        addListener("x1","apply(\"x1\")");
        addListener("y1","apply(\"y1\")");
        addListener("q1","apply(\"q1\")");
        addListener("x2","apply(\"x2\")");
        addListener("y2","apply(\"y2\")");
        addListener("q2","apply(\"q2\")");
        addListener("np","apply(\"np\")");
        addListener("n","apply(\"n\")");
        addListener("px","apply(\"px\")");
        addListener("py","apply(\"py\")");
        addListener("out","apply(\"out\")");
        addListener("count","apply(\"count\")");
        addListener("ne","apply(\"ne\")");
        addListener("E","apply(\"E\")");
        addListener("l_play","apply(\"l_play\")");
        addListener("l_pause","apply(\"l_pause\")");
        addListener("l_reset","apply(\"l_reset\")");
        addListener("l_init","apply(\"l_init\")");
        addListener("label","apply(\"label\")");
        addListener("l_step","apply(\"l_step\")");
  }

  /**
   * Copying happens one variable at a time in read(String), so the version without arguments has
   * nothing to do.
   */
  public void read() {
    // Do nothing
  }

  /**
   * Tests the name against each variable in a separate if; an unknown name changes nothing. Scalar
   * doubles are assigned straight from the view value.
   */
  public void read(String _name) {
    if ("range".equals(_name)) {
        _model.range = getDouble("range");
    }
    if ("xmin".equals(_name)) {
        _model.xmin = getDouble("xmin");
    }
    if ("xmax".equals(_name)) {
        _model.xmax = getDouble("xmax");
    }
    if ("ymin".equals(_name)) {
        _model.ymin = getDouble("ymin");
    }
    if ("ymax".equals(_name)) {
        _model.ymax = getDouble("ymax");
    }
    if ("t".equals(_name)) {
        _model.t = getDouble("t");
    }
    if ("dt".equals(_name)) {
        _model.dt = getDouble("dt");
    }
    if ("size".equals(_name)) {
        _model.size = getDouble("size");
    }
    if ("size2".equals(_name)) {
        _model.size2 = getDouble("size2");
    }
    if ("size20".equals(_name)) {
        _model.size20 = getDouble("size20");
    }
    if ("stroke".equals(_name)) {
        _model.stroke = getDouble("stroke");
    }
    if ("size22".equals(_name)) {
        _model.size22 = getDouble("size22");
    }
    if ("x1".equals(_name)) {
        _model.x1 = getDouble("x1");
    }
    if ("y1".equals(_name)) {
        _model.y1 = getDouble("y1");
    }
    if ("q1".equals(_name)) {
        _model.q1 = getDouble("q1");
    }
    if ("x2".equals(_name)) {
        _model.x2 = getDouble("x2");
    }
    if ("y2".equals(_name)) {
        _model.y2 = getDouble("y2");
    }
    if ("q2".equals(_name)) {
        _model.q2 = getDouble("q2");
    }
    if ("np".equals(_name)) {
        // The int fields np, n, count and ne are read with getInt instead of getDouble.
        _model.np = getInt("np");
    }
    if ("n".equals(_name)) {
        _model.n = getInt("n");
    }
    // Arrays are copied element by element into the model's existing array, so the model keeps the
    // same array object. Only the shorter length is copied: with a view array of 5 and a model
    // array of 3, indexes 0 to 2 are written and the rest are ignored, while a shorter view array
    // leaves the model's tail unchanged.
    if ("px".equals(_name)) {
        double[] px = (double[]) getValue("px").getObject();
        int ncx = px.length; 
        if(ncx > _model.px.length) ncx = _model.px.length;
        for(int i0x = 0; i0x < ncx; i0x++) { 
          _model.px[i0x] = px[i0x];
        }
    }
    if ("py".equals(_name)) {
        double[] py = (double[]) getValue("py").getObject();
        int ncx = py.length; 
        if(ncx > _model.py.length) ncx = _model.py.length;
        for(int i0x = 0; i0x < ncx; i0x++) { 
          _model.py[i0x] = py[i0x];
        }
    }
    if ("out".equals(_name)) {
        // The boolean array out follows the same element-by-element, shorter-length rule as px and
        // py.
        boolean[] out = (boolean[]) getValue("out").getObject();
        int ncx = out.length; 
        if(ncx > _model.out.length) ncx = _model.out.length;
        for(int i0x = 0; i0x < ncx; i0x++) { 
          _model.out[i0x] = out[i0x];
        }
    }
    if ("count".equals(_name)) {
        _model.count = getInt("count");
    }
    if ("ne".equals(_name)) {
        _model.ne = getInt("ne");
    }
    if ("E".equals(_name)) {
        // Each of the three levels is clipped to the smaller length separately for each row. If
        // E[0] has 4 entries and the model's E[0] has 2, only 2 are copied for that row, and the
        // other rows are checked on their own.
        double[][][] E = (double[][][]) getValue("E").getObject();
        int ncx = E.length; 
        if(ncx > _model.E.length) ncx = _model.E.length;
        for(int i0x = 0; i0x < ncx; i0x++) { 
          int ncy = E[i0x].length; 
          if(ncy > _model.E[i0x].length) ncy = _model.E[i0x].length;
          for(int i1y = 0; i1y < ncy; i1y++) { 
            int ncz = E[i0x][i1y].length; 
            if(ncz > _model.E[i0x][i1y].length) ncz = _model.E[i0x][i1y].length;
            for(int i2z = 0; i2z < ncz; i2z++) { 
              _model.E[i0x][i1y][i2z] = E[i0x][i1y][i2z];
            }
          }
        }
    }
    // The label strings are copied as they are; the button texts in createControl refer to them
    // through %name% placeholders.
    if ("l_play".equals(_name)) {
        _model.l_play = getString("l_play");
    }
    if ("l_pause".equals(_name)) {
        _model.l_pause = getString("l_pause");
    }
    if ("l_reset".equals(_name)) {
        _model.l_reset = getString("l_reset");
    }
    if ("l_init".equals(_name)) {
        _model.l_init = getString("l_init");
    }
    if ("label".equals(_name)) {
        _model.label = getString("label");
    }
    if ("l_step".equals(_name)) {
        _model.l_step = getString("l_step");
    }
  }

  /**
   * Works in the opposite direction to read(String), writing every model field into its view
   * variable. _isPlaying and _isPaused have no model field; they come from the simulation and feed
   * the "enabled" property of the reset and initialize buttons.
   */
  public void propagateValues() {
        setValue("_isPlaying",_simulation.isPlaying());
        setValue("_isPaused",_simulation.isPaused());
        setValue("range",_model.range);
        setValue("xmin",_model.xmin);
        setValue("xmax",_model.xmax);
        setValue("ymin",_model.ymin);
        setValue("ymax",_model.ymax);
        setValue("t",_model.t);
        setValue("dt",_model.dt);
        setValue("size",_model.size);
        setValue("size2",_model.size2);
        setValue("size20",_model.size20);
        setValue("stroke",_model.stroke);
        setValue("size22",_model.size22);
        setValue("x1",_model.x1);
        setValue("y1",_model.y1);
        setValue("q1",_model.q1);
        setValue("x2",_model.x2);
        setValue("y2",_model.y2);
        setValue("q2",_model.q2);
        setValue("np",_model.np);
        setValue("n",_model.n);
        setValue("px",_model.px);
        setValue("py",_model.py);
        setValue("out",_model.out);
        setValue("count",_model.count);
        setValue("ne",_model.ne);
        setValue("E",_model.E);
        setValue("l_play",_model.l_play);
        setValue("l_pause",_model.l_pause);
        setValue("l_reset",_model.l_reset);
        setValue("l_init",_model.l_init);
        setValue("label",_model.label);
        setValue("l_step",_model.l_step);
  }

  /**
   * Property values are either literals or names of view variables such as "count", "n" or "xmin",
   * which propagateValues fills. Every "parent" names an element added earlier, so the order
   * matters: Frame before Panel and DrawingPanel, and those before their children.
   */
  private void createControl() {
        // Hidden 100 by 100 frame that is never made visible and is not used as a parent by any
        // other element.
        addElement(new ControlFrame(),"_TOP_SECRET_")
                .setProperty("waitForReset","true")
                .setProperty("visible","false")
                .setProperty("background","green")
                .setProperty("size","100,100");

        // Main window. Closing it runs _model._onExit(). translateString is given a default text
        // and size as its second argument.
        Frame = (java.awt.Component)
          addElement(new ControlFrame(),"Frame")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("exit","true")
                .setProperty("onExit","_model._onExit()")
                .setProperty("waitForReset","true")
                .setProperty("title",_simulation.translateString("View.Frame.title","\"Elektri\u010dno polje dva naboja\""))
                .setProperty("layout","border")
                .setProperty("visible","true")
                .setProperty("location","21,48")
                .setProperty("size",_simulation.translateString("View.Frame.size","\"535,536\""))
                .getObject();

        // The south panel starts hidden, so the buttons and the bar inside it are not shown unless
        // something later makes the panel visible.
        Panel = (JPanel)
          addElement(new ControlPanel(),"Panel")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("position","south")
                .setProperty("parent","Frame")
                .setProperty("layout","hbox")
                .setProperty("visible","false")
                .getObject();

        // "%l_reset%" takes its text from the l_reset variable. Because "enabled" is bound to
        // _isPaused, reset and initialize can be clicked only while the simulation is paused.
        reset = (javax.swing.JButton)
          addElement(new ControlButton(),"reset")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","Panel")
                .setProperty("text",_simulation.translateString("View.reset.text","%l_reset%"))
                .setProperty("enabled","_isPaused")
                .setProperty("action","_model._method_for_reset_action()")
                .getObject();

        initialize = (javax.swing.JButton)
          addElement(new ControlButton(),"initialize")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","Panel")
                .setProperty("text",_simulation.translateString("View.initialize.text","%l_init%"))
                .setProperty("enabled","_isPaused")
                .setProperty("action","_model._method_for_initialize_action()")
                .getObject();

        // Always enabled, unlike reset and initialize. Its text comes from the label variable,
        // which read and propagateValues keep in step with the model.
        playpause = (javax.swing.JButton)
          addElement(new ControlButton(),"playpause")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","Panel")
                .setProperty("text",_simulation.translateString("View.playpause.text","%label%"))
                .setProperty("enabled","true")
                .setProperty("action","_model._method_for_playpause_action()")
                .getObject();

        // Shows count on a scale from 0 to n; for example, count 50 with n 100 fills half the bar.
        Bar = (JProgressBar)
          addElement(new ControlBar(),"Bar")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","Panel")
                .setProperty("variable","count")
                .setProperty("minimum","0.0")
                .setProperty("maximum","n")
                .setProperty("format",_simulation.translateString("View.Bar.format","count=0"))
                .getObject();

        Button = (javax.swing.JButton)
          addElement(new ControlButton(),"Button")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","Panel")
                .setProperty("text",_simulation.translateString("View.Button.text","Button"))
                .setProperty("action","_model._method_for_Button_action()")
                .getObject();

        // Autoscale is off, so the axes stay at xmin to xmax and ymin to ymax. "square" keeps the
        // same scale on both axes.
        DrawingPanel = (DrawingPanel2D)
          addElement(new ControlDrawingPanel(),"DrawingPanel")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("position","center")
                .setProperty("parent","Frame")
                .setProperty("autoscaleX","false")
                .setProperty("autoscaleY","false")
                .setProperty("minimumX","xmin")
                .setProperty("maximumX","xmax")
                .setProperty("minimumY","ymin")
                .setProperty("maximumY","ymax")
                .setProperty("square","true")
                .getObject();

        // Draws the vectors stored in E, scaling them automatically and using 32 colour levels.
        VectorField = (VectorField3D)
          addElement(new ControlVectorField3D(),"VectorField")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("data","E")
                .setProperty("autoscale","true")
                .setProperty("levels","32")
                .setProperty("mincolor","green")
                .getObject();

        // The number of traces is bound to n, and the point coordinates come from px and py;
        // "connected" joins the points with lines.
        TraceSet = (TraceSet)
          addElement(new ControlTraceSet(),"TraceSet")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("elementnumber","n")
                .setProperty("x","px")
                .setProperty("y","py")
                .setProperty("connected","true")
                .setProperty("color","gray")
                .getObject();

        // Placed at (x1, y1) with size "size". While it is enabled, interacting with it runs the
        // model's Particle1 action.
        Particle1 = (InteractiveParticle)
          addElement(new ControlParticle(),"Particle1")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("x","x1")
                .setProperty("y","y1")
                .setProperty("z","0.0")
                .setProperty("sizex","size")
                .setProperty("sizey","size")
                .setProperty("enabled","true")
                .setProperty("action","_model._method_for_Particle1_action()")
                .setProperty("secondaryColor","red")
                .setProperty("color","red")
                .getObject();

        // Set up like Particle1 but at (x2, y2), in black, and with no z property.
        Particle2 = (InteractiveParticle)
          addElement(new ControlParticle(),"Particle2")
                .setProperty("_ejs_SecondAction_","updateAfterModelAction()")
                .setProperty("parent","DrawingPanel")
                .setProperty("x","x2")
                .setProperty("y","y2")
                .setProperty("sizex","size")
                .setProperty("sizey","size")
                .setProperty("enabled","true")
                .setProperty("action","_model._method_for_Particle2_action()")
                .setProperty("secondaryColor","black")
                .setProperty("color","black")
                .getObject();
  }

  /**
   * Reapplies only the properties with literal values; properties bound to variables are refreshed
   * through propagateValues. The element properties are set before super.reset() runs.
   */
  public void reset() {
        getElement("Frame").setProperty("title",_simulation.translateString("View.Frame.title","\"Elektri\u010dno polje dva naboja\"")).setProperty("visible","true");
        getElement("Panel").setProperty("visible","false");
        getElement("reset");
        getElement("initialize");
        getElement("playpause").setProperty("enabled","true");
        getElement("Bar").setProperty("minimum","0.0").setProperty("format",_simulation.translateString("View.Bar.format","count=0"));
        getElement("Button").setProperty("text",_simulation.translateString("View.Button.text","Button"));
        getElement("DrawingPanel").setProperty("autoscaleX","false").setProperty("autoscaleY","false").setProperty("square","true");
        getElement("VectorField").setProperty("autoscale","true").setProperty("levels","32").setProperty("mincolor","green");
        getElement("TraceSet").setProperty("connected","true").setProperty("color","gray");
        getElement("Particle1").setProperty("z","0.0").setProperty("enabled","true").setProperty("secondaryColor","red").setProperty("color","red");
        getElement("Particle2").setProperty("enabled","true").setProperty("secondaryColor","black").setProperty("color","black");
    super.reset();
  }
}
