/*
 * Six real fields hold the real and imaginary parts of x, y and z; every method that changes the
 * vector works in place, and some return this so calls can be chained.
 */
package de.telnetec.math;

import de.telnetec.geometry.formula.PointListValue;

/**
 * A vector of three complex coordinates, a point of the plane in homogeneous coordinates.
 */
public class Vec {
	public double xr, xi, yr, yi, zr, zi;

	public Vec(double x, double y, double z) {
		set(x, y, z);
	}

	public void set(double x, double y, double z) {
		xr = x;
		yr = y;
		zr = z;
		// Clears all imaginary parts, so the vector is real afterwards.
		xi = yi = zi = 0;
	}

	/**
	 * Reads a point from a list of two (x, y) or three (homogeneous) numbers; any other list makes
	 * this vector undefined.
	 */
	public Vec setFrom(PointListValue list) {
		if (!list.isPoint()) {
			set(Double.NaN, Double.NaN, Double.NaN);
			return this;
		}
		Complex x = (Complex) list.get(0), y = (Complex) list.get(1);
		// A two-entry list gets z = 1, so [3, 4] reads as (3, 4, 1).
		Complex z = list.size() == 3 ? (Complex) list.get(2) : new Complex(1);
		xr = x.re;
		xi = x.im;
		yr = y.re;
		yi = y.im;
		zr = z.re;
		zi = z.im;
		return this;
	}

	public void assign(PointListValue list) {
		setFrom(list);
	}

	public boolean isUndefined() {
		double[] all = { xr, xi, yr, yi, zr, zi };
		boolean zero = true;
		for (double d : all) {
			if (Double.isNaN(d))
				return true;
			zero &= d == 0;
		}
		// True for NaN anywhere or for all six parts zero: (0, 0, 0) is undefined, and so is (NaN,
		// 1, 1).
		return zero;
	}

	/**
	 * Divides by z, so a finite point gets z = 1; a point at infinity stays as it is.
	 */
	public Vec dehomogenize() {
		double n = zr * zr + zi * zi;
		if (n == 0)
			return this;
		// multiplying by the conjugate of z over |z|^2 divides by z
		double cr = zr / n, ci = -zi / n;
		double[] x = mul(xr, xi, cr, ci, 0, 0, 0, 0, 0);
		double[] y = mul(yr, yi, cr, ci, 0, 0, 0, 0, 0);
		xr = x[0];
		xi = x[1];
		yr = y[0];
		yi = y[1];
		zr = 1;
		zi = 0;
		return this;
	}

	/**
	 * Brings a finite point to z = 1 and a point at infinity to unit length.
	 */
	public void normalize() {
		if (zr != 0 || zi != 0) {
			dehomogenize();
			return;
		}
		// The point at infinity (3, 4, 0) becomes (0.6, 0.8, 0); the zero vector is left alone.
		double n = Math.sqrt(xr * xr + xi * xi + yr * yr + yi * yi);
		if (n == 0)
			return;
		xr /= n;
		xi /= n;
		yr /= n;
		yi /= n;
	}

	public void add(Vec v) {
		// Adds homogeneous coordinates as they stand: (1, 0, 1) + (2, 0, 1) gives (3, 0, 2), the
		// point (1.5, 0).
		xr += v.xr;
		xi += v.xi;
		yr += v.yr;
		yi += v.yi;
		zr += v.zr;
		zi += v.zi;
	}

	/**
	 * The complex a*b + sign*c*d as { real, imaginary }.
	 */
	static double[] mul(double ar, double ai, double br, double bi, double sign, double cr, double ci,
			double dr, double di) {
		return new double[] { ar * br - ai * bi + sign * (cr * dr - ci * di),
				ar * bi + ai * br + sign * (cr * di + ci * dr) };
	}
}
