// Stand-in for the runtime library's link to an outside program; this model links none.
package org.colos.ejs.library.external;

/**
 * A link to an outside program. With no program linked there is nothing to reset.
 */
public class ExternalApp {
  /** Resets the initial conditions of the linked program. */
  public void resetIC() { }
}
