/*
 * Evaluates the right side and stores it into the left side if that is a PlotSource, Variable,
 * Holder or Cell, tested in that order. Any other target gets nothing stored, but the value is
 * still returned, with Undefined returned in place of null.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Undefined;
import de.telnetec.math.Value;

public class AssignFormula extends Formula {
	public AssignFormula( FormulaContext parent) {
		super(parent);
	}

	@Override
	public Value evaluate() {
		if (args[0].isUndefined() || args[1].isUndefined())
			return Undefined.VALUE;

		result = args[1].evaluate();
		if (args[0] instanceof PlotSource)
			((PlotSource) args[0]).setValue(result);
		else if (args[0] instanceof Variable) {
			((Variable) args[0]).setValue(result);
		} else if (args[0] instanceof Holder) {
			((Holder) args[0]).setValue(result);
		} else if (args[0] instanceof Cell) {
			((Cell) args[0]).setValue(result);
		}
		return result == null ? Undefined.VALUE : result;
	}

	Value result;
}
