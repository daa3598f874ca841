/*
 * A mutable boolean of type 1 that is false until set; copy makes an independent object, so
 * setting the copy leaves the original unchanged.
 */
package de.telnetec.math;

public class BooleanValue implements Value {
	private boolean value;

	public void set(boolean b) {
		value = b;
	}

	public boolean isTrue() {
		return value;
	}

	public int getType() {
		return 1;
	}

	public String asString() {
		return String.valueOf(value);
	}

	@Override
	public boolean toBoolean() {
		return value;
	}

	@Override
	public Value copy() {
		BooleanValue b = new BooleanValue();
		b.set(value);
		return b;
	}
}
