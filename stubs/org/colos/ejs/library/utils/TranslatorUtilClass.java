// Stand-in for the runtime library's translation helper of a simulation.
package org.colos.ejs.library.utils;

import org.colos.ejs.library.Simulation;

/**
 * The translation helper of a simulation. No translations ship, so it holds none.
 */
public class TranslatorUtilClass {
  public TranslatorUtilClass(Simulation simulation) { }
}
