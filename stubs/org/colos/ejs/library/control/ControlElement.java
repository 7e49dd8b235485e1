// Stand-in for the simulation runtime library's view element: an object whose properties are constants or bound values.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JComponent;

/**
 * An element of a view. A property value that names a value of the control binds the property to
 * it, and so does a %name%; a quoted value is that text; anything else is a constant.
 */
public abstract class ControlElement {
  private final Object object;
  private final Map<String, String> bindings = new LinkedHashMap<>();
  private final Map<String, Object> constants = new HashMap<>();
  private EjsControl control;
  private String position;

  protected ControlElement(Object object) { this.object = object; }

  /** Returns the object the element shows, a Swing component or a drawable. */
  public Object getObject() { return object; }

  protected EjsControl getControl() { return control; }

  /** Called when the element is added to the control under that name. */
  protected void added(EjsControl control, String name) { this.control = control; }

  public ControlElement setProperty(String property, String value) {
    bindings.remove(property);
    int last = value.length() - 1;
    if (last > 0 && value.charAt(0) == '"' && value.charAt(last) == '"') setConstant(property, value.substring(1, last));
    else if (last > 0 && value.charAt(0) == '%' && value.charAt(last) == '%') bind(property, value.substring(1, last));
    else if (control.hasValue(value)) bind(property, value);
    else setConstant(property, value);
    return this;
  }

  private void setConstant(String property, Object value) {
    constants.put(property, value);
    apply(property, value);
  }

  private void bind(String property, String variable) {
    bindings.put(property, variable);
    apply(property, control.getValue(variable).getObject());
  }

  /** Each bound property takes the value it is bound to. */
  public void update() {
    for (Map.Entry<String, String> binding : bindings.entrySet()) {
      apply(binding.getKey(), control.getValue(binding.getValue()).getObject());
    }
  }

  /** Puts the element back as it is at the start. */
  public void reset() { }

  /** Sets a property to a value. Properties the stand-in does not draw are only kept. */
  protected void apply(String property, Object value) {
    switch (property) {
      case "parent": control.getElement((String) value).addChild(this); break;
      case "position": position = Character.toUpperCase(((String) value).charAt(0)) + ((String) value).substring(1); break;
      case "layout":
        Container container = (Container) getContent();
        container.setLayout("hbox".equals(value) ? new BoxLayout(container, BoxLayout.X_AXIS) : new BorderLayout());
        break;
      case "visible": ((Component) object).setVisible(toBoolean(value)); break;
      case "enabled": ((Component) object).setEnabled(toBoolean(value)); break;
      case "background": ((Component) getContent()).setBackground(toColor(value)); break;
      default:
    }
  }

  /** Returns the container children go into. */
  protected Object getContent() { return object; }

  /** Places a child in this element's layout, at its position. */
  protected void addChild(ControlElement child) {
    JComponent content = (JComponent) getContent();
    content.add((Component) child.getObject(), child.position);
    content.revalidate();
  }

  /** The element changed the value of a property: the variable it is bound to takes it. */
  protected void variableChanged(String property, Object value) {
    String variable = bindings.get(property);
    if (variable != null) control.variableChanged(variable, value);
  }

  /** Runs the element's action, then its second action. */
  protected void invokeActions() {
    for (String action : new String[] {"action", "_ejs_SecondAction_"}) {
      if (getAction(action) != null) control.invokeAction(getAction(action));
    }
  }

  /** Returns the action string of a property, or null. */
  protected String getAction(String property) { return (String) constants.get(property); }

  protected static double toDouble(Object value) {
    return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble((String) value);
  }

  protected static boolean toBoolean(Object value) {
    return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean((String) value);
  }

  /** Returns the colour of a name such as "red". */
  protected static Color toColor(Object value) {
    try { return (Color) Color.class.getField(((String) value).toLowerCase()).get(null); }
    catch (ReflectiveOperationException exc) { throw new IllegalArgumentException("No colour " + value, exc); }
  }

  /** Returns the two whole numbers of a pair such as "21,48". */
  protected static int[] toPair(Object value) {
    String[] parts = ((String) value).split(",");
    return new int[] {Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())};
  }
}
