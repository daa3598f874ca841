package de.telnetec.geometry.formula;

class FloatConverter extends ArgConverter {
	FloatConverter(ReflectFormula owner) {
		super(owner);
		formula = owner;
	}

	final ReflectFormula formula;

	@Override
	Float convert(de.telnetec.math.Value arg) {
		return (float) arg.toDouble();
	}
}
