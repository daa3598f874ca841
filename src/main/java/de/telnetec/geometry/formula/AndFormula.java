/*
 * Gives true only when both evaluated boolean arguments are true, and false for any other pair.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.BooleanValue;

/**
 * a and b
 */
public class AndFormula extends BoolPairFormula {
	public AndFormula(FormulaContext context) {
		super(context);
	}

	@Override
	boolean compare(BooleanValue a, BooleanValue b) {
		return a.isTrue() && b.isTrue();
	}
}
