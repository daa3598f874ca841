/*
 * Two numbers are compared only when both are real, and a complex operand yields Undefined. Two
 * values of type 13 compare by their text. Mixed or other types also yield Undefined. Unlike most
 * formulas here, no mismatch calls invalidate.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.BooleanValue;
import de.telnetec.math.Complex;
import de.telnetec.math.Undefined;
import de.telnetec.math.Value;

public abstract class ComparisonFormula extends Formula {
	protected ComparisonFormula(FormulaContext context) {
		super(context);
	}

	@Override
	public Value evaluate() {
		Value left = args[0].evaluate();
		Value right = args[1].evaluate();
		if (left.getType() == 2 && right.getType() == 2) {
			BooleanValue b = newBool();
			Complex l = (Complex) left;
			Complex r = (Complex) right;
			if (l.isReal() && r.isReal()) {
				b.set(compareComplex(l, r));
				return b;
			} else
				return Undefined.VALUE;
		} else if (left.getType() == 13 && right.getType() == 13) {
			BooleanValue b = newBool();
			b.set(compareString(((StringValue) left).value, ((StringValue) right).value));
			return b;
		} else
			return Undefined.VALUE;
	}

	abstract boolean compareComplex(Complex l, Complex r);

	abstract boolean compareString(String l, String r);
}
