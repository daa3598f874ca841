/*
 * Turns a 2-vector (x, y) into one complex number. Because the entries may be complex, the real
 * part is x.re - y.im and the imaginary part is y.re + x.im, so (3, 4) gives 3+4i. A 3-vector is
 * dehomogenized first, and other values invalidate.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Complex;
import de.telnetec.math.Undefined;
import de.telnetec.math.Value;
import de.telnetec.math.Vec;
import de.telnetec.math.Vec2;

public class RotateVecFormula extends Formula {

	public RotateVecFormula( FormulaContext context) {
		super(context);
	}

	@Override
	public Value evaluate() {
		if (args[0].isUndefined())
			return Undefined.VALUE;
		Value list = eval(args[0]);
		if (list.getType() == 14 && ((PointListValue) list).isVec2()) {
			Complex r = newComplex();
			Vec2 tmp = ((PointListValue) list).toVec2();
			// the pair (x, y) becomes x + i*y
			r.set(tmp.xr-tmp.yi, tmp.yr+tmp.xi);
			return r;
		}
		// Reached only by lists that fail isVec2.
		if (list.getType() == 14 && ((PointListValue) list).isVec3()) {
			Complex r = newComplex();
			Vec tmp = ((PointListValue) list).toVec3();
			tmp.dehomogenize();
			r.set(tmp.xr-tmp.yi, tmp.yr+tmp.xi);
			return r;
		}
		invalidate();
		return Undefined.VALUE;
	}

}
