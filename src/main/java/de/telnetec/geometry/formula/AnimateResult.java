/*
 * A value of type 9 that holds its AnimateFormula and prints exactly as that animation does.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Value;

/**
 * What an animation gives at once, while its steps still run.
 */
public class AnimateResult implements Value {
	final AnimateFormula animation;

	public AnimateResult(AnimateFormula animation) {
		this.animation = animation;
	}

	public int getType() {
		return 9;
	}

	public String asString() {
		return animation.asString();
	}
}
