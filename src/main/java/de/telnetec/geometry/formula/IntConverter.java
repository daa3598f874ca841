/*
 * The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
 */
package de.telnetec.geometry.formula;

class IntConverter extends ArgConverter {
	IntConverter(ReflectFormula owner) {
		super(owner);
	}

	@Override
	Integer convert(de.telnetec.math.Value arg) {
		return (int) arg.toDouble();
	}
}
