/*
 * True when exactly one argument is true: (true, false) gives true and (true, true) gives false.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.BooleanValue;

/**
 * a xor b
 */
public class XorFormula extends BoolPairFormula {
	public XorFormula(FormulaContext context) {
		super(context);
	}

	@Override
	boolean compare(BooleanValue a, BooleanValue b) {
		return a.isTrue() != b.isTrue();
	}
}
