/*
 * A mutable number: add, sub, set and divide change this object in place, and unit stays 0 from
 * the constructors and carries over only through copy.
 */
package de.telnetec.math;

/**
 * A complex number re + i*im; unit tells how it was measured (3 is an angle in radians, 0 none).
 */
public class Complex implements Value {
	public double re;
	public double im;
	public int unit;

	public Complex() {
	}

	public Complex(double re) {
		this.re = re;
	}

	public Complex(double re, double im) {
		this.re = re;
		this.im = im;
	}

	public void add(Complex c) {
		re += c.re;
		im += c.im;
	}

	public void sub(Complex c) {
		re -= c.re;
		im -= c.im;
	}

	public void set(double re, double im) {
		this.re = re;
		this.im = im;
	}

	public void setReal(double re) {
		set(re, 0);
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public boolean isReal() {
		// An exact test: any nonzero imaginary part, however tiny, makes the number non-real.
		return im == 0;
	}

	/**
	 * Sets this to the determinant of the matrix whose rows are the three vectors.
	 */
	public Complex setDet(Vec a, Vec b, Vec c) {
		// Expands along a's entries using the complex products of Vec.mul: t1 holds the x and y
		// terms, and t2 the z term.
		double[] minor1 = Vec.mul(b.yr, b.yi, c.zr, c.zi, -1, b.zr, b.zi, c.yr, c.yi);
		double[] minor2 = Vec.mul(b.xr, b.xi, c.zr, c.zi, -1, b.zr, b.zi, c.xr, c.xi);
		double[] minor3 = Vec.mul(b.xr, b.xi, c.yr, c.yi, -1, b.yr, b.yi, c.xr, c.xi);
		double[] t1 = Vec.mul(a.xr, a.xi, minor1[0], minor1[1], -1, a.yr, a.yi, minor2[0], minor2[1]);
		double[] t2 = Vec.mul(a.zr, a.zi, minor3[0], minor3[1], 0, 0, 0, 0, 0);
		set(t1[0] + t2[0], t1[1] + t2[1]);
		return this;
	}

	public Complex divide(double d) {
		// Dividing by zero gives infinities or NaN, as double arithmetic does, and throws no
		// exception.
		re /= d;
		im /= d;
		return this;
	}

	public int getType() {
		return 2;
	}

	public String asString() {
		if (im == 0)
			return String.valueOf(re);
		// For 1 - 2i this prints "1.0 - i*2.0".
		return re + (im < 0 ? " - " : " + ") + "i*" + Math.abs(im);
	}

	@Override
	public double toDouble() {
		return re;
	}

	@Override
	public Value copy() {
		Complex c = new Complex(re, im);
		c.unit = unit;
		return c;
	}
}
