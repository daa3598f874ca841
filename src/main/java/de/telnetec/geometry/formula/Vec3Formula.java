/*
 * Gives the signed area of the triangle through three points. Each argument must be a valid
 * 3-vector; it is copied into a reused scratch Vec and dehomogenized. Example: (0,0,1), (1,0,1),
 * (0,1,1) has determinant 1, so the result is 0.5, and swapping two points gives -0.5.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Complex;
import de.telnetec.math.Undefined;
import de.telnetec.math.Value;
import de.telnetec.math.Vec;

public class Vec3Formula extends Formula {

	/**
	 * Scratch vectors, overwritten on every evaluation.
	 */
	Vec first = new Vec(0,0,0);
	Vec second = new Vec(0,0,0);
	Vec third = new Vec(0,0,0);
	
	public Vec3Formula( FormulaContext context) {
		super(context);
	}

	@Override
	public Value evaluate() {
		Value a = eval(args[0]);
		Value b = eval(args[1]);
		Value c = eval(args[2]);
		if (a.getType() == 14 
				&& b.getType() == 14 
				&& c.getType() == 14 
				&& ((PointListValue) a).isValidVec3()
				&& ((PointListValue) b).isValidVec3()
				&& ((PointListValue) c).isValidVec3()) {
			Complex r = newComplex();
			first.setFrom((PointListValue) a).dehomogenize();
			second.setFrom((PointListValue) b).dehomogenize();
			third.setFrom((PointListValue) c).dehomogenize();

			// half the determinant of the three points
			r.setDet(first, second, third).divide(2);
			return r;
		}
		invalidate();
		return Undefined.VALUE;
	}
}
