package de.telnetec.geometry.formula;

import de.telnetec.math.Undefined;
import de.telnetec.math.Value;
import de.telnetec.ports.Platform;

public class AnimateFormula extends Formula {

	public AnimateFormula( FormulaContext context) {
		super(context);
	}

	@Override
	public Value evaluate() {
		if (args[0].isUndefined() || args[1].isUndefined())
			return Undefined.VALUE;

		// Every evaluation ends any earlier task and builds a fresh one in its place.
		if (anim != null)
			anim.skipToEnd();
		anim = new AnimationTask(this);
		anim.init();
		// isValid only checks that the count is a number and the run variable has type 8; anything
		// else invalidates.
		if (anim.isValid()) {
			// If prepare rejects the range, nothing is scheduled and anim is cleared, yet an
			// AnimateResult is still returned.
			if (anim.prepare())
				Platform.scheduler.schedule(anim);
			else
				anim = null;
			return new AnimateResult(this);
		} else {
			invalidate();
			return Undefined.VALUE;
		}
	}

	public boolean isAnimating() {
		return anim != null && anim.hasRemaining();
	}

	AnimationTask anim;
	public String label = "";
	/**
	 * Set by AnimationTask.init when the body is a formula group. Each step then passes this
	 * formula's parameters to the body.
	 */
	boolean bodyIsGroup = false;

	@Override
	public String asString() {
		return label;
	}
}
