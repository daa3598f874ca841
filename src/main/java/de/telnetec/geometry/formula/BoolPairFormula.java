/*
 * Always evaluates both operands, with no short-circuit. Only when both have type 1 are they
 * passed to compare, and the result goes into a fresh boolean; otherwise the formula is
 * invalidated.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.BooleanValue;
import de.telnetec.math.Undefined;
import de.telnetec.math.Value;

public abstract class BoolPairFormula extends Formula {
	protected BoolPairFormula( FormulaContext context) {
		super(context);
	}

	@Override
	public Value evaluate() {
		Value a = args[0].evaluate();
		Value b = args[1].evaluate();
		if (a.getType() == 1 && b.getType() == 1) {
			BooleanValue r = newBool();
			r.set(compare((BooleanValue) a, (BooleanValue) b));
			return r;
		}
		invalidate();
		return Undefined.VALUE;
	}
	abstract boolean compare(BooleanValue a, BooleanValue b);
}
