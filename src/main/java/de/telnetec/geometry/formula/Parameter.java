/*
 * Couples a fixed name with one argument node; getValue and evaluate evaluate that node anew on
 * every call, so nothing is cached.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Value;

/**
 * A named argument, name->value in a script; its value is args[0].
 */
public class Parameter extends Node {
	private final String name;

	public Parameter(FormulaContext context, String name, Node value) {
		super(context);
		this.name = name;
		args = new Node[] { value };
	}

	public String getName() {
		return name;
	}

	public Value getValue() {
		return evaluate();
	}

	@Override
	public Value evaluate() {
		return args[0].evaluate();
	}
}
