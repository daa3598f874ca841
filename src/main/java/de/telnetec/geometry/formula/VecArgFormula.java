/*
 * Angle of a 2-vector as atan2 of the real parts of y and x, ignoring imaginary parts. For example
 * (-1, 0) gives π. Other values invalidate.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Complex;
import de.telnetec.math.Undefined;
import de.telnetec.math.Value;

public class VecArgFormula extends Formula {
	public VecArgFormula( FormulaContext context) {
		super(context);
	}

	@Override
	public Value evaluate() {

		Value a = eval(args[0]);
		if (a.getType() == 14 && ((PointListValue) a).isVec2()) {
			Complex r = newComplex();
			r.setReal(Math.atan2(((Complex) ((PointListValue) a).get(1)).re, ((Complex) ((PointListValue) a).get(0)).re));
			r.setUnit(3);
			return r;
		}
		invalidate();
		return Undefined.VALUE;
	}
}
