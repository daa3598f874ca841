/*
 * A plain Variable: it gives the value last set, and Undefined before that.
 */
package de.telnetec.geometry.formula;

/**
 * One entry of a list that a script assigns to.
 */
public class Cell extends Variable {
	public Cell(FormulaContext context) {
		super(context);
	}
}
