/*
 * Adds to Node an undefined flag, error reports through the context's log, and saving and
 * restoring of the port's alpha around drawing; saveState and restoreState are meant to be called
 * as a pair.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.BooleanValue;
import de.telnetec.math.Complex;
import de.telnetec.math.Value;

import java.util.ArrayList;

/**
 * Base of every built-in function of the script.
 */
public abstract class Formula extends Node {
	/**
	 * True while the port's state is saved and restoreState has yet to bring it back.
	 */
	protected boolean stateSaved;
	/**
	 * Valid only while stateSaved is true.
	 */
	private double savedAlpha;
	/**
	 * Once invalidate sets it, no method of this class clears it.
	 */
	private boolean invalid;
	/**
	 * Set while the script is paused; animations stop at their next step.
	 */
	volatile boolean paused;

	protected Formula(FormulaContext context) {
		super(context);
	}

	protected Value eval(Node arg) {
		return arg.evaluate();
	}

	protected Value evaluateArgument(Node arg) {
		return eval(arg);
	}

	@Override
	public boolean isUndefined() {
		return invalid;
	}

	/**
	 * Marks the formula as having no value.
	 */
	public void invalidate() {
		invalid = true;
	}

	/**
	 * Reports arguments of the wrong kind to the log and invalidates.
	 */
	protected void signalError() {
		// The runtime class name is used, so an AndFormula logs "AndFormula: wrong arguments".
		context.getLog().error(getClass().getSimpleName() + ": wrong arguments");
		invalidate();
	}

	protected Complex newComplex() {
		return new Complex();
	}

	protected BooleanValue newBool() {
		return new BooleanValue();
	}

	public ArrayList getParameters() {
		return getParams();
	}

	/**
	 * Keeps the port's alpha so that restoreState can bring it back.
	 */
	protected void saveState() {
		// Only the first call before a restore records alpha: save at 1, set 0.5, save again, and
		// restore still brings back 1.
		if (!stateSaved)
			savedAlpha = kernel.getPort().getAlpha();
		stateSaved = true;
	}

	protected void restoreState() {
		if (stateSaved)
			kernel.getPort().setAlpha(savedAlpha);
		stateSaved = false;
	}

	public boolean isPaused() {
		return paused;
	}
}
