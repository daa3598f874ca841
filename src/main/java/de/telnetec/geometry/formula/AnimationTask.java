/*
 * Steps a run variable through count evenly spaced values and evaluates the animation body once
 * per scheduled run. The owner calls init, then isValid, then prepare, because the last two read
 * countValue and runVariable, which init sets. run advances current until it reaches count. After
 * that, or while the owner is paused, nextDelay finishes the run variable and returns -1.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Complex;
import de.telnetec.math.Value;
import de.telnetec.ports.Platform;
import ui.Task;

class AnimationTask extends Task {
	AnimationTask(AnimateFormula o) {
		owner = o;
		// Default first value; prepare never resets it, so only readParams changes it.
		start = 1;
	}

	public boolean hasRemaining() {
		return current < count;
	}

	boolean isValid() {
		return countValue.getType() == 2 && runVariable.getType() == 8;
	}

	/**
	 * Volatile, so a write from skipToEnd is visible to a run on another thread.
	 */
	private volatile double current = 0;
	private Complex value = new Complex();
	private boolean hasStart, hasStop, hasStep;
	private long delayMillis = 10;
	private double start, stop, step;
	private double count;
	private Node runVariable;

	protected Value countValue;
	protected Node body;
	final AnimateFormula owner;

	void init() {
		countValue = owner.args[0].evaluate();
		body = owner.args[1];
		owner.bodyIsGroup = false;
		// A grouped body is swapped for its group's formula, and run then hands the owner's params
		// to that formula before each evaluation.
		if (body instanceof PlotSource && ((PlotSource) body).group instanceof FormulaGroup) {
			body = ((FormulaGroup) ((PlotSource) body).group).getFormula();
			owner.bodyIsGroup = true;
		}
		runVariable = owner.context.getKernel().variables.runVariable;
	}

	private void readParams() {
		for (int i = 0; i < owner.getParams().size(); i++) {
			Parameter param = (Parameter) owner.getParams().get(i);
			String s = param.getName();
			Value v = param.args[0].evaluate();
			if ("start".equals(s) && v.getType() == 2) {
				start = ((Complex) v).re;
				hasStart = true;
			}
			if ("step".equals(s) && v.getType() == 2) {
				step = ((Complex) v).re;
				hasStep = true;
			}
			if ("stop".equals(s) && v.getType() == 2) {
				stop = ((Complex) v).re;
				hasStop = true;
			}
			if ("millis".equals(s) && v.getType() == 2) {
				delayMillis = (long) ((Complex) v).re;
			}
		}
		// derive whichever of start, stop and step was not given
		if (hasStart & !hasStop & !hasStep) {
			// Example with count 5 and only start 2 given: stop becomes 7, and run yields 2, 3, 4,
			// 5, 6.
			stop = step * count + start;
		}
		if (!hasStart & hasStop & !hasStep) {
			start = -step * (count - 1) + stop;
			stop += step;
		}
		if (!hasStart & !hasStop & hasStep) {
			stop = step * count + start;
		}
		if (hasStart & hasStop & !hasStep) {
			// Example with start 0, stop 1 and count 5: step is 0.25 and stop becomes 1.25, so the
			// values run from 0 to 1 inclusive.
			step = (stop - start) / (count - 1);
			stop += step;
		}
		if (hasStart & !hasStop & hasStep) {
			stop = step * count + start;
		}
		if (!hasStart & hasStop & hasStep) {
			start = -step * (count - 1) + stop;
			stop += step;
		}

		if (hasStart & hasStop & hasStep) {
			stop += step;
		}
	}

	public boolean prepare() {
		step = 1;
		// When no parameter is given, start 1, step 1 and stop count+1 yield the values 1 through
		// count.
		stop = ((Complex) countValue).re + 1;
		count = ((Complex) countValue).re;
		hasStart = false;
		hasStop = false;
		hasStep = false;
		((PlotSource) runVariable).reset();

		readParams();
		// stop feeds only this direction check; run ends by count alone.
		return (start < stop && step > 0) || (start > stop && step < 0);
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void skipToEnd() {
		current = count;
	}

	@Override
	public void run() {
		if (current >= count) {
			return;
		}
		value.set(current * step + start, 0);
		((PlotSource) runVariable).setValue(value);
		if (owner.bodyIsGroup) {
			body.setParams(owner.getParams());
			body.evaluate();
		} else
			body.evaluate();

		current++;
		Platform.scheduler.refresh(owner.context.getKernel());
	}

	@Override
	public long nextDelay() {
		boolean finished = (current >= count) || owner.isPaused();
		if (finished) {
			((PlotSource) runVariable).finish();
			return -1;
		}
		return delayMillis;
	}
}
