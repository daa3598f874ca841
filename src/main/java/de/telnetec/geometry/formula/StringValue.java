/*
 * A constant of type 13 whose evaluate returns itself; asString is overridden because Node's
 * version would evaluate to this and recurse.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Value;

/**
 * A string, written in a script as a constant.
 */
public class StringValue extends Node {
	public final String value;

	public StringValue(FormulaContext context, String value) {
		super(context);
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public Value evaluate() {
		return this;
	}

	@Override
	public int getType() {
		return 13;
	}

	@Override
	public String asString() {
		return value;
	}
}
