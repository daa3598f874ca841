/*
 * Draws into a fresh kernel's port and reads pixels back from its content: at classifies one
 * pixel, world converts world coordinates to pixels first, and image and fourPoints build,
 * configure and evaluate drawing formulas. Tests that draw twice call workspaceWithImage again,
 * which replaces the kernel and its port, so each drawing is checked on an empty content.
 */
package de.telnetec.geometry.formula;

import static de.telnetec.geometry.formula.Formulas.*;
import static org.junit.jupiter.api.Assertions.*;

import de.telnetec.geometry.Kernel;
import de.telnetec.math.BooleanValue;
import de.telnetec.math.Complex;
import de.telnetec.ports.PortImage;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The port is 600 by 400 pixels, 25 a unit, the world's origin at pixel (300, 200).
 */
class DrawingTest {
	Kernel k;
	FormulaContext cx;

	@BeforeEach
	void workspaceWithImage() {
		k = new Kernel();
		cx = new FormulaContext(k);
		k.getWorkspace().addImage("img", image(false));
	}

	/**
	 * 200 by 100, left half red, right half blue; with a green top-left quarter where marked.
	 */
	static PortImage image(boolean markTop) {
		BufferedImage b = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = b.createGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 100, 100);
		g.setColor(Color.BLUE);
		g.fillRect(100, 0, 100, 100);
		g.setColor(Color.GREEN);
		if (markTop)
			g.fillRect(0, 0, 100, 50);
		return new PortImage(b);
	}

	/**
	 * The colour at a pixel: "r", "g", "b", or "-" where nothing is drawn.
	 */
	String at(double x, double y) {
		int argb = k.getPort().getContent().getRGB((int) x, (int) y);
		// Alpha 0 means nothing was drawn there; the colour check below ignores alpha.
		if ((argb >>> 24) == 0)
			return "-";
		Color c = new Color(argb);
		// Checked in the order red, green, blue, each above 200; anything else gives "?".
		return c.getRed() > 200 ? "r" : c.getGreen() > 200 ? "g" : c.getBlue() > 200 ? "b" : "?";
	}

	/**
	 * The colour at a point of the world.
	 */
	String world(double x, double y) {
		// y is negated because pixel rows grow downward; e.g. world (4, 0) is pixel (400, 200).
		return at(300 + 25 * x, 200 - 25 * y);
	}

	Variable point(double x, double y) {
		Variable v = new Variable(cx);
		v.setValue(list(x, y));
		return v;
	}

	ImageFormula image(Node point, String name, Object... params) {
		ImageFormula f = params(new ImageFormula(cx), params);
		f.args = new Node[] { point, new StringValue(cx, name) };
		f.evaluate();
		return f;
	}

	@Test
	void imageCentredOnThePoint() {
		image(point(0, 0), "img");
		// Unscaled, the 200 by 100 image covers pixels 200..400 by 150..250, so one pixel past the
		// left, top and right edges is empty.
		assertEquals("-r-b-", at(199, 200) + at(201, 200) + at(201, 149) + at(399, 249) + at(401, 200));
	}

	@Test
	void imageParameters() {
		image(point(0, 0), "img", "scale", new Complex(2));
		// Scale 2 makes it 400 by 200, spanning 100..500 by 100..300.
		assertEquals("rb-", at(101, 101) + at(499, 299) + at(99, 200));
		workspaceWithImage();
		image(point(0, 0), "img", "ref", new StringValue(cx, "lt"), "scale", new Complex(2));
		// With ref "lt" the point at pixel (300, 200) becomes the image's left-top corner, so it
		// spans 300..700 by 200..400 and the blue half starts at x 500.
		assertEquals("-rb", at(299, 250) + at(301, 399) + at(520, 250));
		workspaceWithImage();
		image(point(0, 0), "img", "rotation", new Complex(Math.PI / 2));
		// Turned by π/2 the image is 100 wide and 200 tall, with red below the centre and blue
		// above: a counterclockwise turn in world coordinates.
		assertEquals("rb-", at(300, 250) + at(300, 150) + at(200, 200));
	}

	@Test
	void alphaHoldsForTheImageOnly() {
		image(point(0, 0), "img", "alpha", new Complex(0.5));
		int alpha = k.getPort().getContent().getRGB(250, 200) >>> 24;
		// 0.5 of 255 is 127.5, hence the tolerance of one.
		assertTrue(Math.abs(alpha - 128) <= 1, "alpha " + alpha);
		// The port's own alpha is back at 1 after drawing.
		assertEquals(1, k.getPort().getAlpha());
	}

	@Test
	void unknownNameDrawsNothingAndANumberIsAnError() {
		// An unknown name draws nothing, and no error is checked.
		image(point(0, 0), "nothing");
		assertEquals("-", at(300, 200));
		ImageFormula f = image(num(1), "img");
		// A number where the point belongs makes the formula undefined.
		assertTrue(f.isUndefined());
		assertEquals("-", at(300, 200));
	}

	@Test
	void twoAndThreePointMaps() {
		with(new TwoPointMapFormula(cx), point(0, 0), point(4, 0), str("img")).evaluate();
		// Two points fix the bottom edge from (0, 0) to (4, 0); the height follows from the
		// image's 2:1 shape, so it covers y 0..2.
		assertEquals("rb--", world(0.1, 1.9) + world(3.9, 0.1) + world(4.1, 1) + world(1, 2.1));
		workspaceWithImage();
		with(new ThreePointMapFormula(cx), point(0, 0), point(4, 0), point(0, 2), str("img")).evaluate();
		assertEquals("rb--", world(0.1, 1.9) + world(3.9, 0.1) + world(4.1, 1) + world(1, 2.1));
		workspaceWithImage();
		with(new ThreePointMapFormula(cx), point(0, 0), point(4, 0), point(1, 2), str("img")).evaluate();
		// With the third point at (1, 2) the image is sheared: at y 1.5 the left edge is at x
		// 0.75, so x 0.2 is outside, and at y 0.1 the right edge is at 4.05.
		assertEquals("-rb-", world(0.2, 1.5) + world(1.2, 1.9) + world(4.9, 1.9) + world(4.1, 0.1));
	}

	PointMapFormula fourPoints(Object... params) {
		return params(with(new PointMapFormula(cx), point(0, 0), point(4, 0), point(5, 3), point(-1, 3), str("img")), params);
	}

	@Test
	void fourPointMapLandsOnItsPoints() {
		// The red half lies along (0, 0) to (-1, 3) and the blue half along (4, 0) to (5, 3).
		fourPoints().evaluate();
		// one pixel inside and one outside each corner
		assertEquals("rbbr", world(0.04, 0.04) + world(3.96, 0.04) + world(4.94, 2.96) + world(-0.94, 2.96));
		assertEquals("----", world(-0.04, -0.04) + world(4.04, -0.04) + world(5.04, 3.04) + world(-1.04, 3.04));
	}

	@Test
	void flipsStayInPlace() {
		BooleanValue yes = new BooleanValue();
		yes.set(true);
		fourPoints("flipx", yes).evaluate();
		// flipx swaps the halves, but the shape stays on the same four points; just below (0, 0)
		// is still empty.
		assertEquals("brrb-", world(0.04, 0.04) + world(3.96, 0.04) + world(4.94, 2.96) + world(-0.94, 2.96) + world(0, -0.1));
		workspaceWithImage();
		// Replaces "img" with the version whose top-left quarter is green; the following draw uses
		// it.
		k.getWorkspace().addImage("img", image(true));
		fourPoints("flipy", yes).evaluate();
		// flipy brings the green top-left quarter to the bottom-left point (0, 0).
		assertEquals("grb-", world(0.04, 0.04) + world(-0.94, 2.96) + world(4.94, 2.96) + world(0, -0.1));
	}

	@Test
	void plotFillsTheVisibleArea() {
		new PlotFormula(cx).evaluate();
		// The corners and centre of the 600 by 400 content all hold blue with alpha 77 of 255,
		// about 0.3.
		for (int[] p : new int[][] { { 0, 0 }, { 599, 399 }, { 300, 200 } })
			assertEquals(new Color(0, 0, 255, 77), new Color(k.getPort().getContent().getRGB(p[0], p[1]), true));
	}
}
