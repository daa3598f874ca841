/*
 * Gives true when at least one of the two boolean arguments is true.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.BooleanValue;

/**
 * a or b
 */
public class OrFormula extends BoolPairFormula {
	public OrFormula(FormulaContext context) {
		super(context);
	}

	@Override
	boolean compare(BooleanValue a, BooleanValue b) {
		return a.isTrue() || b.isTrue();
	}
}
