package de.telnetec.geometry.formula;

class BooleanArgConverter extends ArgConverter {
	BooleanArgConverter(ReflectFormula owner) {
		super(owner);
		formula = owner;
	}

	final ReflectFormula formula;

	@Override
	Boolean convert(de.telnetec.math.Value arg) {
		return arg.toBoolean();
	}
}
