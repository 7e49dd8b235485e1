// Stand-in for the simulation runtime library's control: a table of named values and the elements bound to them.
package org.colos.ejs.library.control;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.SwingUtilities;

/**
 * Holds a table of named values and the view's elements. Each update fills the table with
 * propagateValues() and hands the values on to the element properties bound to them. An element
 * that changes a value tells the control, which runs the listeners of that value.
 */
public class EjsControl {
  private static final Pattern ACTION = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"(.*)\")?\\)");
  private static int defaultScreen;

  private final Object defaultTarget;
  private final String replaceName;
  private final Frame replaceFrame;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, Value> values = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private boolean updateSimulation = true;
  private URL userCodebase;

  /** A value of the table. */
  public static class Value {
    private final Object object;

    Value(Object object) { this.object = object; }

    public Object getObject() { return object; }
  }

  /**
   * @param defaultTarget Object the target of actions that name none
   * @param replaceName String the window element that replaceFrame stands for, or null
   * @param replaceFrame Frame the frame that takes that element's place, or null
   */
  public EjsControl(Object defaultTarget, String replaceName, Frame replaceFrame) {
    this.defaultTarget = defaultTarget;
    this.replaceName = replaceName;
    this.replaceFrame = replaceFrame;
  }

  /** Sets the screen windows open on. The stand-in opens them on the default screen. */
  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  /** Runs the code on the Swing thread and waits for it. */
  public static void invokeOnSwing(Runnable code) {
    if (SwingUtilities.isEventDispatchThread()) {
      code.run();
      return;
    }
    try { SwingUtilities.invokeAndWait(code); }
    catch (InterruptedException exc) { Thread.currentThread().interrupt(); }
    catch (InvocationTargetException exc) { throw new IllegalStateException(exc.getCause()); }
  }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public void initialize() { }

  public void setUserCodebase(URL codebase) { userCodebase = codebase; }

  public void addElementsMenuEntries() { }

  /** While true, a value that an element changes runs its listeners. */
  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  /** Runs the action, a method string such as apply("x1"), when an element changes the variable. */
  public void addListener(String variable, String action) {
    listeners.computeIfAbsent(variable, name -> new ArrayList<>()).add(action);
  }

  /** Fills the table from the model. The view sets its own values. */
  public void propagateValues() { }

  public void setValue(String name, Object value) { values.put(name, new Value(value)); }

  public Value getValue(String name) { return values.get(name); }

  boolean hasValue(String name) { return values.containsKey(name); }

  public double getDouble(String name) { return ((Number) getValue(name).getObject()).doubleValue(); }

  public int getInt(String name) { return ((Number) getValue(name).getObject()).intValue(); }

  public String getString(String name) { return (String) getValue(name).getObject(); }

  /** Adds the element under that name. */
  public ControlElement addElement(ControlElement element, String name) {
    elements.put(name, element);
    element.added(this, name);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  /** Returns the frame that takes the place of the window element of that name, or null. */
  public Frame getReplaceFrame(String name) { return name.equals(replaceName) ? replaceFrame : null; }

  /** Fills the table, then each element takes its bound properties. */
  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.update();
  }

  /** Resets each element; windows that wait for the reset show now. */
  public void reset() {
    for (ControlElement element : elements.values()) element.reset();
  }

  /** An element changed a variable: the table takes it and its listeners run. */
  void variableChanged(String variable, Object value) {
    setValue(variable, value);
    if (updateSimulation) for (String action : listeners.getOrDefault(variable, List.of())) invokeAction(action);
  }

  /**
   * Runs a method string, "target.method()" or, on the default target, "method()"; a quoted
   * argument is passed as a String.
   */
  public void invokeAction(String action) {
    Matcher matcher = ACTION.matcher(action.trim());
    if (!matcher.matches()) throw new IllegalArgumentException(action);
    Object target = matcher.group(1) == null ? defaultTarget : targets.get(matcher.group(1));
    String argument = matcher.group(3);
    try {
      if (argument == null) target.getClass().getMethod(matcher.group(2)).invoke(target);
      else target.getClass().getMethod(matcher.group(2), String.class).invoke(target, argument);
    }
    catch (InvocationTargetException exc) {
      if (exc.getCause() instanceof RuntimeException) throw (RuntimeException) exc.getCause();
      throw new IllegalStateException(exc.getCause());
    }
    catch (ReflectiveOperationException exc) { throw new IllegalArgumentException(action, exc); }
  }
}
