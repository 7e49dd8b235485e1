// Stand-in for the numerics library's fourth order Runge-Kutta solver.
package org.opensourcephysics.numerics;

import org.apache.commons.math3.ode.FirstOrderDifferentialEquations;
import org.apache.commons.math3.ode.nonstiff.ClassicalRungeKuttaIntegrator;

/**
 * Advances the state of an ODE, in place, by one classical Runge-Kutta step.
 */
public class RK4 {
  private final ODE ode;
  private double stepSize = 0.1;

  public RK4(ODE ode) { this.ode = ode; }

  public void initialize(double stepSize) { this.stepSize = stepSize; }

  public double getStepSize() { return stepSize; }

  public void setStepSize(double stepSize) { this.stepSize = stepSize; }

  /**
   * Takes one step.
   * @return double the step size
   */
  public double step() {
    double[] state = ode.getState();
    new ClassicalRungeKuttaIntegrator(stepSize).integrate(new FirstOrderDifferentialEquations() {
      public int getDimension() { return state.length; }

      public void computeDerivatives(double t, double[] y, double[] yDot) { ode.getRate(y, yDot); }
    }, 0, state, stepSize, state);
    return stepSize;
  }
}
