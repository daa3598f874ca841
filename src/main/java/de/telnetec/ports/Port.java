/*
 * Keeps the drawing in one ARGB image the size of the port; every draw method paints into it
 * through graphics(), which applies the current alpha, then calls repaint, and paintComponent
 * copies the image to the screen.
 */
package de.telnetec.ports;

import de.telnetec.math.Matrix;
import de.telnetec.math.Transform;
import de.telnetec.math.Vec;

import java.awt.AlphaComposite;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * The drawing area: shows the drawing of the world, x right and y up, SCALE pixels a unit, the
 * origin in the middle.
 */
public class Port extends JComponent implements GraphicsPort {
	public static final double SCALE = 25;
	private final BufferedImage content;
	/**
	 * Read each time a Graphics2D is made, so a change affects only drawing that starts later;
	 * AlphaComposite.getInstance rejects values outside 0 to 1.
	 */
	private double alpha = 1;

	public Port() {
		this(600, 400);
	}

	public Port(int width, int height) {
		content = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		setPreferredSize(new Dimension(width, height));
	}

	/**
	 * What the port shows.
	 */
	public BufferedImage getContent() {
		return content;
	}

	public double getAlpha() {
		return alpha;
	}

	/**
	 * The opacity of all drawing that follows.
	 */
	public void setAlpha(double alpha) {
		this.alpha = alpha;
	}

	/**
	 * The map from world coordinates to the port's pixels.
	 */
	public Transform worldToScreen() {
		// The scale by (25, -25) is applied first and the shift to the middle second: in a 600 by
		// 400 port the world point (1, 1) lands at pixel (325, 175).
		return new Transform().translate(content.getWidth() / 2.0, content.getHeight() / 2.0).scale(SCALE, -SCALE);
	}

	public Vec toWorld(double x, double y) {
		return new Vec((x - content.getWidth() / 2.0) / SCALE, (content.getHeight() / 2.0 - y) / SCALE, 1);
	}

	/**
	 * The pixel where a point of the world (real parts) lands.
	 */
	private double[] toScreen(Vec point) {
		Vec p = new Vec(point.xr, point.yr, point.zr).dehomogenize();
		return apply(worldToScreen().m, p.xr, p.yr);
	}

	private Graphics2D graphics() {
		Graphics2D g = content.createGraphics();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) alpha));
		return g;
	}

	/**
	 * Draws the image's pixels through trf, in pixels, relative to the point's place on screen.
	 */
	public void drawImageAt(Vec point, Image image, Transform trf) {
		double[] s = toScreen(point);
		AffineTransform t = AffineTransform.getTranslateInstance(s[0], s[1]);
		// The translation is applied last, so trf's pixel offsets are measured from the point's
		// pixel, with y pointing down.
		t.concatenate(trf.toAffineTransform());
		Graphics2D g = graphics();
		g.drawImage(image, t, null);
		g.dispose();
		repaint();
	}

	/**
	 * Draws pixel by pixel, so that a projective map is drawn as such: each pixel of the port that
	 * the image covers takes the colour of the image's pixel that the inverse map gives.
	 */
	public Transform drawImage(Image image, Transform trf) {
		BufferedImage src = (BufferedImage) image;
		int w = src.getWidth(), h = src.getHeight();
		// Read from right to left: pixel (px, py) goes to (px/w, 1 - py/h) in the unit square,
		// then through trf into the world, then onto the port; with w = 100 and h = 50, pixel
		// (100, 0) becomes (1, 1).
		Transform full = worldToScreen().concatenate(trf).concatenate(new Transform().translate(0, 1).scale(1.0 / w, -1.0 / h));
		Matrix inverse = new Matrix();
		for (int i = 0; i < 3; i++)
			inverse.a[i] = full.m[i].clone();
		// The transposed cofactor matrix is the inverse times the determinant; apply divides by z,
		// so that factor cancels.
		inverse.adjoint(inverse);
		inverse.transpose();
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int[] c : new int[][] { { 0, 0 }, { w, 0 }, { w, h }, { 0, h } }) {
			double[] s = apply(full.m, c[0], c[1]);
			minX = Math.min(minX, s[0]);
			minY = Math.min(minY, s[1]);
			maxX = Math.max(maxX, s[0]);
			maxY = Math.max(maxY, s[1]);
		}
		int x0 = (int) Math.max(0, Math.floor(minX)), y0 = (int) Math.max(0, Math.floor(minY));
		int x1 = (int) Math.min(content.getWidth(), Math.ceil(maxX)), y1 = (int) Math.min(content.getHeight(), Math.ceil(maxY));
		// If the image falls wholly outside the port, nothing is drawn, but the map is still
		// returned.
		if (x1 <= x0 || y1 <= y0)
			return full;
		BufferedImage warped = new BufferedImage(x1 - x0, y1 - y0, BufferedImage.TYPE_INT_ARGB);
		for (int y = y0; y < y1; y++)
			for (int x = x0; x < x1; x++) {
				// Each port pixel's centre is mapped back to the image pixel that contains it;
				// pixels that land outside the image stay transparent in warped.
				double[] q = apply(inverse.a, x + 0.5, y + 0.5);
				int px = (int) Math.floor(q[0]), py = (int) Math.floor(q[1]);
				if (px >= 0 && py >= 0 && px < w && py < h)
					warped.setRGB(x - x0, y - y0, src.getRGB(px, py));
			}
		Graphics2D g = graphics();
		g.drawImage(warped, x0, y0, null);
		g.dispose();
		repaint();
		return full;
	}

	private static double[] apply(double[][] m, double x, double y) {
		double z = m[2][0] * x + m[2][1] * y + m[2][2];
		return new double[] { (m[0][0] * x + m[0][1] * y + m[0][2]) / z, (m[1][0] * x + m[1][1] * y + m[1][2]) / z };
	}

	/**
	 * Fills the area between the two world corners block by block, each block of blockWidth by
	 * blockHeight pixels in the colour that colorAt gives at its middle.
	 */
	public void drawColorPlot(Vec corner, Vec otherCorner, ColorFunction f, int blockWidth, int blockHeight) {
		double[] a = toScreen(corner);
		double[] b = toScreen(otherCorner);
		int x0 = (int) Math.max(0, Math.min(a[0], b[0])), y0 = (int) Math.max(0, Math.min(a[1], b[1]));
		int x1 = (int) Math.min(content.getWidth(), Math.max(a[0], b[0]));
		int y1 = (int) Math.min(content.getHeight(), Math.max(a[1], b[1]));
		Graphics2D g = graphics();
		// Steps must be positive, because a zero step never ends the loops; whole blocks are
		// filled, so the last ones may reach past x1 or y1.
		for (int y = y0; y < y1; y += blockHeight)
			for (int x = x0; x < x1; x += blockWidth) {
				// In a 600 by 400 port, the 10 by 10 block at (300, 200) is coloured from its
				// middle (305, 205), the world point (0.2, -0.2).
				Vec p = toWorld(x + blockWidth / 2.0, y + blockHeight / 2.0);
				g.setColor(f.colorAt(p));
				g.fillRect(x, y, blockWidth, blockHeight);
			}
		g.dispose();
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.drawImage(content, 0, 0, null);
	}
}
