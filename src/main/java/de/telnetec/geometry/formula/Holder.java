/*
 * Adds nothing to Variable: it gives the value last set, and Undefined before.
 */
package de.telnetec.geometry.formula;

/**
 * A place that holds a value for another object, such as an element's property.
 */
public class Holder extends Variable {
	public Holder(FormulaContext context) {
		super(context);
	}
}
