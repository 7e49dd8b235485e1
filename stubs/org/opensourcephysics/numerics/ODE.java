// Stand-in for the numerics library's ordinary differential equation.
package org.opensourcephysics.numerics;

/**
 * A system of ordinary differential equations: its state and the rate of that state.
 */
public interface ODE {
  double[] getState();

  /** Fills rate with the rate of change of the state. */
  void getRate(double[] state, double[] rate);
}
