/*
 * A variable of type 8 that also tracks a run: reset sets the value to Undefined and running to
 * true, and finish clears running but keeps the last value.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Undefined;

/**
 * A variable that a run steps through, such as the kernel's run variable; group is the formula
 * group it belongs to, if any.
 */
public class PlotSource extends Variable {
	public Object group;
	/**
	 * True from reset to finish.
	 */
	volatile boolean running;

	public PlotSource(FormulaContext context) {
		super(context);
	}

	@Override
	public int getType() {
		return 8;
	}

	/**
	 * Starts a run with no value yet.
	 */
	public void reset() {
		value = Undefined.VALUE;
		running = true;
	}

	public void finish() {
		running = false;
	}
}
