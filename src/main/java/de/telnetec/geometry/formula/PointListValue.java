/*
 * Keeps values in insertion order; a list counts as a point only when it holds exactly two or
 * three entries of type 2, and the point methods cast those entries to Complex.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Complex;
import de.telnetec.math.Value;
import de.telnetec.math.Vec;
import de.telnetec.math.Vec2;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of values; a list of two or three numbers is also a point or a vector.
 */
public class PointListValue implements Value {
	private final ArrayList list = new ArrayList();

	public PointListValue() {
	}

	public void add(Value v) {
		list.add(v);
	}

	public Value get(int i) {
		return (Value) list.get(i);
	}

	public int size() {
		return list.size();
	}

	public Iterator iterator() {
		return list.iterator();
	}

	private boolean isNumbers(int n) {
		if (size() != n)
			return false;
		// The size must match exactly, so [1, 2, 3] is not a Vec2; a single entry of another type,
		// such as a string, also fails.
		for (int i = 0; i < n; i++)
			if (get(i).getType() != 2)
				return false;
		return true;
	}

	public boolean isVec2() {
		return isNumbers(2);
	}

	public boolean isVec3() {
		return isNumbers(3);
	}

	/**
	 * Three numbers, not all zero.
	 */
	public boolean isValidVec3() {
		// [0, 0, 0] is not valid, while [0, 0, 1] is.
		return isVec3() && !toVec3().isUndefined();
	}

	/**
	 * Two numbers (x, y) or three (homogeneous).
	 */
	public boolean isPoint() {
		return isVec2() || isVec3();
	}

	public boolean isRealPoint() {
		if (!isPoint())
			return false;
		for (int i = 0; i < size(); i++)
			if (!((Complex) get(i)).isReal())
				return false;
		return true;
	}

	public Vec toVec() {
		return new Vec(0, 0, 0).setFrom(this);
	}

	/**
	 * The vector of three numbers, or null for any other list.
	 */
	public Vec toVec3() {
		return isVec3() ? toVec() : null;
	}

	/**
	 * Expects at least two Complex entries and does not check: [1+2i, 3] gives xr 1, xi 2, yr 3,
	 * yi 0.
	 */
	public Vec2 toVec2() {
		Vec2 v = new Vec2();
		Complex x = (Complex) get(0), y = (Complex) get(1);
		v.xr = x.re;
		v.xi = x.im;
		v.yr = y.re;
		v.yi = y.im;
		return v;
	}

	/**
	 * The point with z = 1.
	 */
	public Vec getPoint() {
		// [2, 4, 2] gives (1, 2, 1), while [1, 0, 0] stays at infinity.
		return toVec().dehomogenize();
	}

	public int getType() {
		return 14;
	}

	public String asString() {
		StringBuilder b = new StringBuilder("[");
		for (int i = 0; i < size(); i++)
			b.append(i > 0 ? ", " : "").append(get(i).asString());
		return b.append("]").toString();
	}

	/**
	 * Returns this very list, so adding to the result changes it.
	 */
	@Override
	public PointListValue toList() {
		return this;
	}
}
