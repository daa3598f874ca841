/*
 * Evaluates to Undefined whatever its arguments, and never calls invalidate.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Undefined;
import de.telnetec.math.Value;

public class NullFormula extends Formula {

	public NullFormula(FormulaContext parent) {
		super(parent);
	}

	@Override
	public Value evaluate() {
		return Undefined.VALUE;
	}

}
