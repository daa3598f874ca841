package de.telnetec.geometry.formula;

class FloatConverter extends ArgConverter {
	FloatConverter(ReflectFormula owner) {
		super(owner);
	}

	@Override
	Float convert(de.telnetec.math.Value arg) {
		return (float) arg.toDouble();
	}
}
