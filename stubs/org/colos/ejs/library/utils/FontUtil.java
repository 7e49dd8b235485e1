// Stand-in for the runtime library's font helper of a simulation.
package org.colos.ejs.library.utils;

import org.colos.ejs.library.Simulation;

/**
 * The font helper of a simulation. The stand-in keeps the fonts the look and feel gives.
 */
public class FontUtil {
  public FontUtil(Simulation simulation) { }
}
