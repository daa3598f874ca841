/*
 * Returns the list (0, 0, c), where c is the real part clamped to [0, 1], so 1.7 gives (0, 0, 1)
 * and -0.2 gives (0, 0, 0). The imaginary part is dropped.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Complex;
import de.telnetec.math.Undefined;
import de.telnetec.math.Value;

public class ClampFormula extends Formula {
	public ClampFormula( FormulaContext context) {
		super(context);
	}

	@Override
	public Value evaluate() {
		Value v = args[0].evaluate();
		if (v.getType() == 2) {
			PointListValue r = new PointListValue();
			r.add(new Complex(0));
			r.add(new Complex(0));
			r.add(new Complex(Math.max(0,Math.min(1,((Complex) v).re)), 0));
			return r;
		}
		invalidate();
		return Undefined.VALUE;
	}
}
