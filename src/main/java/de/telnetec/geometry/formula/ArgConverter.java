/*
 * Base for converters that turn one evaluated argument into a Java object for a reflective call.
 */
package de.telnetec.geometry.formula;

abstract class ArgConverter {
	final ReflectFormula owner;

	ArgConverter(ReflectFormula owner) {
		this.owner = owner;
	}

	abstract Object convert(de.telnetec.math.Value arg);

}
