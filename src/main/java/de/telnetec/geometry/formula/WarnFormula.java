/*
 * Only a boolean false condition evaluates the message, logs it with a WARNING prefix and returns
 * it. A true or non-boolean condition invalidates the formula and leaves the message unevaluated.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.BooleanValue;
import de.telnetec.math.Undefined;
import de.telnetec.math.Value;

public class WarnFormula extends Formula {
	public WarnFormula( FormulaContext context) {
		super(context);
	}

	@Override
	public Value evaluate() {
		Value c = args[0].evaluate();
		if (c.getType() == 1 && !((BooleanValue) c).isTrue()) {
			Value a = args[1].evaluate();
			context.getLog().warn("WARNING: "+a.format(context.getKernel().geometry));
			return a;
		}
		invalidate();
		return Undefined.VALUE;
	}
}
