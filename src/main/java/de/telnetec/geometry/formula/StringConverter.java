package de.telnetec.geometry.formula;

class StringConverter extends ArgConverter {
	StringConverter(ReflectFormula owner) {
		super(owner);
		formula = owner;
	}

	final ReflectFormula formula;

	@Override
	String convert(de.telnetec.math.Value arg) {
		return arg.asString();
	}
}
