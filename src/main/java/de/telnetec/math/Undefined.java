/*
 * VALUE is the only instance, since the constructor is private, so == finds undefined values.
 */
package de.telnetec.math;

/**
 * The value of everything that cannot be computed.
 */
public final class Undefined implements Value {
	public static final Undefined VALUE = new Undefined();

	private Undefined() {
	}

	public int getType() {
		return 0;
	}

	public String asString() {
		return "___";
	}
}
