/*
 * Implementers write only getType and asString; every other method has a default that treats the
 * value as constant, as its own evaluation and copy, and as neither number nor boolean.
 */
package de.telnetec.math;

import de.telnetec.geometry.formula.PointListValue;

/**
 * A value of the script language. Type codes: 0 undefined, 1 boolean, 2 number, 3 nothing, 7 a term
 * of the script, 8 run variable, 9 animation, 10 formula group, 11 element, 13 string, 14 list,
 * 15 object, 19 shape. Most methods answer alike for every kind, so only what differs is written
 * by each value class.
 */
public interface Value {

	int getType();

	String asString();

	default Value evaluate() {
		return this;
	}

	default Value copy() {
		return this;
	}

	default Value simplify() {
		return this;
	}

	default boolean isNumeric() {
		return getType() == 2;
	}

	default boolean isConstant() {
		return true;
	}

	default boolean isEqual(Value v) {
		// Compares type code and printed text, so Complex(1) and Complex(1, 0) are equal, while
		// the number 1 and the string "1.0" differ in type.
		return v != null && getType() == v.getType() && asString().equals(v.asString());
	}

	default String toSource() {
		return asString();
	}

	default String getTypeName() {
		return getClass().getSimpleName();
	}

	default String format(de.telnetec.geometry.Geometry g) {
		return asString();
	}

	/**
	 * The real part of a number; any other value is not a number.
	 */
	default double toDouble() {
		return Double.NaN;
	}

	default double doubleValue() {
		return toDouble();
	}

	default boolean toBoolean() {
		return false;
	}

	default boolean booleanValue() {
		return toBoolean();
	}

	default String stringValue() {
		return asString();
	}

	/**
	 * A list gives itself; any other value a list of one entry, itself.
	 */
	default PointListValue toList() {
		// A number 5 becomes [5]; PointListValue overrides this to give itself.
		PointListValue list = new PointListValue();
		list.add(this);
		return list;
	}
}
