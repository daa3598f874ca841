package de.telnetec.geometry.formula;

class IntConverter extends ArgConverter {
	IntConverter(ReflectFormula owner) {
		super(owner);
		formula = owner;
	}

	final ReflectFormula formula;

	@Override
	Integer convert(de.telnetec.math.Value arg) {
		return (int) arg.toDouble();
	}
}
