/*
 * evaluate needs at least two args: it evaluates args[0] once and passes the value on, drops the
 * body's results and always returns VoidValue.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Value;
import de.telnetec.math.VoidValue;

/**
 * Evaluates its body, args[1], once for each child of the value of args[0], with the kernel's run
 * variable holding the child.
 */
public abstract class ContainerFormula extends Formula {
	protected ContainerFormula(FormulaContext context) {
		super(context);
	}

	@Override
	public Value evaluate() {
		visitChildren(args[0].evaluate());
		return VoidValue.INSTANCE;
	}

	/**
	 * This base version treats the whole value as one child, and that value stays in the kernel's
	 * shared run variable afterwards.
	 */
	protected void visitChildren(Value child) {
		kernel.variables.runVariable.setValue(child);
		args[1].evaluate();
	}
}
