/*
 * A construction element as a script value of type 11, holding its kernel and a fixed colour;
 * every element prints as the same word.
 */
package de.telnetec.geometry;

import de.telnetec.math.Value;

import java.awt.Color;

/**
 * An element of the construction, such as a point, in the colour it is drawn with.
 */
public class PGElement implements Value {
	public final Kernel kernel;
	private final Color color;

	public PGElement(Kernel kernel, Color color) {
		this.kernel = kernel;
		this.color = color;
	}

	public Color getColor() {
		return color;
	}

	public int getType() {
		return 11;
	}

	public String asString() {
		return "element";
	}
}
