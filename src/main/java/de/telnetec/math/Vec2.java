/*
 * Four plain fields and no methods; toVec2 in PointListValue fills them.
 */
package de.telnetec.math;

/**
 * A pair of complex coordinates.
 */
public class Vec2 {
	public double xr, xi, yr, yi;

	public Vec2() {
	}
}
