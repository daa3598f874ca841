/*
 * Real parts alone decide for numbers, so 1+5i >= 1 holds; strings compare by character codes, so
 * "10" >= "9" is false.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Complex;

/**
 * a &gt;= b, for numbers and for strings in dictionary order.
 */
public class GreaterOrEqualFormula extends ComparisonFormula {
	public GreaterOrEqualFormula(FormulaContext context) {
		super(context);
	}

	@Override
	boolean compareComplex(Complex l, Complex r) {
		return l.re >= r.re;
	}

	@Override
	boolean compareString(String l, String r) {
		return l.compareTo(r) >= 0;
	}
}
