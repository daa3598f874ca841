/*
 * Passes the value's asString text to a String parameter.
 */
package de.telnetec.geometry.formula;

class StringConverter extends ArgConverter {
	StringConverter(ReflectFormula owner) {
		super(owner);
	}

	@Override
	String convert(de.telnetec.math.Value arg) {
		return arg.asString();
	}
}
