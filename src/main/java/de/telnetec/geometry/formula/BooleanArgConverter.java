/*
 * Fills a boolean or Boolean plugin parameter from the value's toBoolean.
 */
package de.telnetec.geometry.formula;

class BooleanArgConverter extends ArgConverter {
	BooleanArgConverter(ReflectFormula owner) {
		super(owner);
	}

	@Override
	Boolean convert(de.telnetec.math.Value arg) {
		return arg.toBoolean();
	}
}
