/*
 * The group is its own value, of type 10; asString must print the root's source, because Node's
 * version would evaluate to this and recurse forever.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Value;

import java.util.HashMap;

/**
 * A formula together with the plot sources it uses, each with the value it had when the group was
 * made.
 */
public class FormulaGroup extends Node {
	private Node root;
	final HashMap values = new HashMap();

	public FormulaGroup(FormulaContext context) {
		super(context);
	}

	public void setRoot(Node root) {
		this.root = root;
	}

	public void add(PlotSource source, Value value) {
		values.put(source, value);
		// A source points at the last group it was added to, and adding it again replaces its
		// stored value.
		source.group = this;
	}

	public Node getFormula() {
		return root;
	}

	@Override
	public Value evaluate() {
		return this;
	}

	@Override
	public int getType() {
		return 10;
	}

	@Override
	public String asString() {
		return root.toSource();
	}
}
