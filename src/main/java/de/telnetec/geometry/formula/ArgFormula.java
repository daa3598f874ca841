/*
 * Gives the angle of the point (a, b) as atan2 of the real parts, for example a=0 and b=1 gives
 * π/2. Any non-numeric argument invalidates the formula.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Complex;
import de.telnetec.math.Undefined;
import de.telnetec.math.Value;

public class ArgFormula extends Formula {
	public ArgFormula( FormulaContext context) {
		super(context);
	}

	@Override
	public Value evaluate() {

		Value a = eval(args[0]);
		Value b = eval(args[1]);
		if (a.getType() == 2 && b.getType() == 2) {
			Complex r = newComplex();
			r.setReal(Math.atan2(((Complex) b).re, ((Complex) a).re));
			r.setUnit(3);
			return r;
		}
		invalidate();
		return Undefined.VALUE;
	}
}
