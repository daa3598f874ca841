/*
 * Starts Undefined; setValue stores the object itself without copying, so a Complex changed later
 * through add shows up in the variable.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Undefined;
import de.telnetec.math.Value;

/**
 * A variable of the script; it gives the value last set.
 */
public class Variable extends Node {
	Value value = Undefined.VALUE;

	public Variable(FormulaContext context) {
		super(context);
	}

	public void setValue(Value value) {
		this.value = value;
	}

	@Override
	public Value evaluate() {
		return value;
	}
}
