/*
 * m starts as the identity, and the AffineTransform constructor fills only the top two rows, so
 * the bottom row stays 0, 0, 1; concatenate multiplies m by t.m on the right, in place.
 */
package de.telnetec.math;

import java.awt.geom.AffineTransform;

/**
 * A projective map of the plane, m[row][column] acting on the column (x, y, 1). translate, scale and
 * concatenate compose as AffineTransform's do: the step given last is applied first.
 */
public class Transform {
	public final double[][] m = { { 1, 0, 0 }, { 0, 1, 0 }, { 0, 0, 1 } };

	public Transform() {
	}

	/**
	 * The matrix acts on row vectors, so its transpose is the map.
	 */
	public Transform(Matrix matrix) {
		// Row i of m is column i of the matrix.
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				m[i][j] = matrix.a[j][i];
	}

	public Transform(AffineTransform t) {
		m[0][0] = t.getScaleX();
		m[0][1] = t.getShearX();
		m[0][2] = t.getTranslateX();
		m[1][0] = t.getShearY();
		m[1][1] = t.getScaleY();
		m[1][2] = t.getTranslateY();
	}

	public Transform translate(double tx, double ty) {
		// translate(w/2, h/2).scale(25, -25) sends (1, 1) to (w/2 + 25, h/2 - 25).
		return concatenate(new Transform(AffineTransform.getTranslateInstance(tx, ty)));
	}

	public Transform scale(double sx, double sy) {
		return concatenate(new Transform(AffineTransform.getScaleInstance(sx, sy)));
	}

	public Transform concatenate(Transform t) {
		double[][] p = Matrix.product(m, t.m);
		for (int i = 0; i < 3; i++)
			System.arraycopy(p[i], 0, m[i], 0, 3);
		return this;
	}

	/**
	 * The affine part; exact where the map has no projective part.
	 */
	public AffineTransform toAffineTransform() {
		double w = m[2][2];
		// Divides by m[2][2]; when that entry is zero, the results are infinite or NaN.
		return new AffineTransform(m[0][0] / w, m[1][0] / w, m[0][1] / w, m[1][1] / w, m[0][2] / w,
				m[1][2] / w);
	}
}
