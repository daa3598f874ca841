/*
 * Subtracts the argument from the fresh complex supplied by ComplexUpdateFormula.evaluate.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Complex;

public class ComplexSubFormula extends ComplexUpdateFormula {
	
	public ComplexSubFormula( FormulaContext context) {
		super(context);
	}

	@Override
	void apply(Complex l, Complex r) {
		l.sub(r);
	}
}
