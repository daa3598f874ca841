/*
 * INSTANCE, of type 3, is the only instance; ContainerFormula.evaluate returns it after running
 * its body.
 */
package de.telnetec.math;

/**
 * What a formula gives that only acts, such as drawing, and computes nothing.
 */
public final class VoidValue implements Value {
	public static final VoidValue INSTANCE = new VoidValue();

	private VoidValue() {
	}

	public int getType() {
		return 3;
	}

	public String asString() {
		return "";
	}
}
