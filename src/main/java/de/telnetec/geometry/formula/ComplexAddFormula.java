/*
 * Adds the argument into the fresh complex supplied by ComplexUpdateFormula.evaluate.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Complex;

public class ComplexAddFormula extends ComplexUpdateFormula {
	public ComplexAddFormula( FormulaContext context) {
		super(context);
	}

	@Override
	void apply(Complex l, Complex r) {
		l.add(r);
	}
}
