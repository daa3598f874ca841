package de.telnetec.geometry.formula;

class DoubleConverter extends ArgConverter {
	DoubleConverter(ReflectFormula owner) {
		super(owner);
	}

	@Override
	Double convert(de.telnetec.math.Value arg) {
		return arg.toDouble();
	}
}
