/*
 * Each point fills one matrix column from its real parts; fromTwoPoints builds a third point and
 * passes all three to fromThreePoints, and fromFourPoints scales those columns so that (1, 1, 1)
 * is sent to the fourth point.
 */
package de.telnetec.math;

/**
 * Matrices whose columns are the given points (real parts), scaled so that the standard basis and
 * (1, 1, 1) go onto the points. B(target) times the inverse of B(reference) then maps reference
 * points onto target points.
 */
public class BasisMatrices {

	/**
	 * The two points and a third one square to them: p0 + (p1 - p0) turned a quarter to the left.
	 */
	public static Matrix fromTwoPoints(Vec p0, Vec p1) {
		Vec a = new Vec(p0.xr, p0.yr, p0.zr).dehomogenize();
		Vec b = new Vec(p1.xr, p1.yr, p1.zr).dehomogenize();
		// For a = (0, 0) and b = (1, 0) the third point is (0, 1).
		return fromThreePoints(a, b, new Vec(a.xr - (b.yr - a.yr), a.yr + (b.xr - a.xr), 1));
	}

	public static Matrix fromThreePoints(Vec p0, Vec p1, Vec p2) {
		Matrix m = new Matrix();
		Vec[] p = { p0, p1, p2 };
		for (int j = 0; j < 3; j++) {
			m.a[0][j] = p[j].xr;
			m.a[1][j] = p[j].yr;
			m.a[2][j] = p[j].zr;
		}
		return m;
	}

	public static Matrix fromFourPoints(Vec p0, Vec p1, Vec p2, Vec p3) {
		Matrix m = fromThreePoints(p0, p1, p2);
		// the weights l with m * l = p3, by Cramer's rule
		double det = det(m.a);
		double[] l = new double[3];
		for (int j = 0; j < 3; j++) {
			double[][] c = new double[3][];
			for (int i = 0; i < 3; i++)
				c[i] = m.a[i].clone();
			c[0][j] = p3.xr;
			c[1][j] = p3.yr;
			c[2][j] = p3.zr;
			// If the first three points are collinear, det is zero and the weights become infinite
			// or NaN.
			l[j] = det(c) / det;
		}
		// Example: columns (1,0,1), (0,1,1), (0,0,1) with p3 = (1,1,1) give l = (1, 1, -1), the
		// weights that scale columns 0, 1 and 2.
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				m.a[i][j] *= l[j];
		return m;
	}

	private static double det(double[][] a) {
		return a[0][0] * (a[1][1] * a[2][2] - a[1][2] * a[2][1]) - a[0][1] * (a[1][0] * a[2][2] - a[1][2] * a[2][0])
				+ a[0][2] * (a[1][0] * a[2][1] - a[1][1] * a[2][0]);
	}
}
