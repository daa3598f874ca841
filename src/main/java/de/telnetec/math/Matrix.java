/*
 * Each operation builds its result in a fresh array and then copies it into the same row arrays of
 * a, so the input may be this matrix itself.
 */
package de.telnetec.math;

/**
 * A real 3 by 3 matrix, a[row][column]; multiply and multiplyLeft multiply as their names say.
 */
public class Matrix {
	public final double[][] a = new double[3][3];

	/**
	 * Scales the matrix so its largest entry is 1 in size; a projective map does not change.
	 */
	public void normalize() {
		double max = 0;
		for (double[] row : a)
			for (double d : row)
				max = Math.max(max, Math.abs(d));
		// A zero matrix is left as it is; otherwise, if the largest size is 4, as for an entry of
		// -4, every entry is divided by 4.
		if (max == 0)
			return;
		for (double[] row : a)
			for (int j = 0; j < 3; j++)
				row[j] /= max;
	}

	/**
	 * Sets this to the cofactor matrix of m, the transposed adjugate, which maps the lines of the
	 * plane as m maps its points.
	 */
	public void adjoint(Matrix m) {
		double[][] c = new double[3][3];
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++) {
				// Cyclic row and column indices give each cofactor with its sign already in place:
				// for i = 0 and j = 1 this is a12*a20 - a10*a22.
				double[] r1 = m.a[(i + 1) % 3], r2 = m.a[(i + 2) % 3];
				c[i][j] = r1[(j + 1) % 3] * r2[(j + 2) % 3] - r1[(j + 2) % 3] * r2[(j + 1) % 3];
			}
		set(c);
	}

	public void transpose() {
		double[][] t = new double[3][3];
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				t[i][j] = a[j][i];
		set(t);
	}

	/**
	 * this = m * this
	 */
	public void multiplyLeft(Matrix m) {
		set(product(m.a, a));
	}

	/**
	 * this = this * m
	 */
	public void multiply(Matrix m) {
		set(product(a, m.a));
	}

	static double[][] product(double[][] l, double[][] r) {
		double[][] p = new double[3][3];
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				for (int k = 0; k < 3; k++)
					p[i][j] += l[i][k] * r[k][j];
		return p;
	}

	private void set(double[][] m) {
		for (int i = 0; i < 3; i++)
			System.arraycopy(m[i], 0, a[i], 0, 3);
	}
}
