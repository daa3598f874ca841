/*
 * Unit tests for single formula nodes, each built with the Formulas helpers and evaluated
 * directly. The expected results are checked, and Undefined.VALUE is expected wherever the
 * argument types do not fit the formula.
 */
package de.telnetec.geometry.formula;

import static de.telnetec.geometry.formula.Formulas.*;
import static org.junit.jupiter.api.Assertions.*;

import de.telnetec.math.BooleanValue;
import de.telnetec.math.Undefined;
import de.telnetec.math.Value;

import java.awt.Rectangle;
import java.util.ArrayList;

import de.telnetec.LogRecorder;

import org.apache.log4j.Logger;
import org.junit.jupiter.api.Test;

class FormulasTest {

	@Test
	void argAndVecArg() {
		// The pair (0, 1) points straight up, so its angle is atan2(1, 0) = π/2.
		assertEquals(Math.PI / 2, re(with(new ArgFormula(ctx), num(0), num(1)).evaluate()), 1e-12);
		ArgFormula bad = with(new ArgFormula(ctx), str("x"), num(1));
		// A string argument makes evaluate return Undefined.VALUE and also leaves the node
		// reporting itself undefined.
		assertSame(Undefined.VALUE, bad.evaluate());
		assertTrue(bad.isUndefined());
		// The two-entry list (1, 1) gives π/4. A three-entry list is not accepted and gives
		// Undefined.
		assertEquals(Math.PI / 4, re(with(new VecArgFormula(ctx), c(list(1, 1))).evaluate()), 1e-12);
		assertSame(Undefined.VALUE, with(new VecArgFormula(ctx), c(list(1, 2, 3))).evaluate());
	}

	@Test
	void clamp() {
		// 1.7 yields a three-entry list ending in 1.0, -0.2 yields all zeros, and a string
		// argument is Undefined.
		assertEquals("[0.0, 0.0, 1.0]", with(new ClampFormula(ctx), num(1.7)).evaluate().asString());
		assertEquals("[0.0, 0.0, 0.0]", with(new ClampFormula(ctx), num(-0.2)).evaluate().asString());
		assertSame(Undefined.VALUE, with(new ClampFormula(ctx), str("a")).evaluate());
	}

	@Test
	void warnLogsThroughTheContext() {
		// The recorder is attached to the shared context's logger and removed in finally, so later
		// tests on the same ctx do not feed it.
		LogRecorder appender = new LogRecorder();
		ArrayList logged = appender.messages;
		Logger log = ctx.getLog();
		log.addAppender(appender);
		try {
			BooleanValue no = new BooleanValue(), yes = new BooleanValue();
			yes.set(true);
			// A false condition returns the message and logs it once with a "WARNING: " prefix. A
			// true condition returns Undefined and logs nothing, so the count stays at 1.
			assertEquals("low", with(new WarnFormula(ctx), c(no), str("low")).evaluate().asString());
			assertEquals(1, logged.size());
			assertEquals("WARNING: low", logged.get(0));
			assertSame(Undefined.VALUE, with(new WarnFormula(ctx), c(yes), str("low")).evaluate());
			assertEquals(1, logged.size());
		} finally {
			log.removeAppender(appender);
		}
	}

	@Test
	void assignStoresIntoEveryKindOfTarget() {
		// Each target kind must both return the assigned 5 and hold it afterwards when evaluated.
		Variable[] targets = { new Variable(ctx), new Holder(ctx), new Cell(ctx), new PlotSource(ctx) };
		for (Variable t : targets) {
			assertEquals(5, re(with(new AssignFormula(ctx), t, num(5)).evaluate()));
			assertEquals(5, re(t.evaluate()));
		}
		// Evaluated once beforehand, so the node is already in its undefined state when it is
		// handed to the assignment, which then stores Undefined into v.
		ArgFormula undefined = with(new ArgFormula(ctx), str("x"), num(1));
		undefined.evaluate();
		Variable v = new Variable(ctx);
		assertSame(Undefined.VALUE, with(new AssignFormula(ctx), v, undefined).evaluate());
		assertSame(Undefined.VALUE, v.evaluate());
	}

	@Test
	void cloneHoldsTheSourcesWithTheirValues() {
		PlotSource a = new PlotSource(ctx), b = new PlotSource(ctx);
		a.setValue(new de.telnetec.math.Complex(1));
		b.setValue(new de.telnetec.math.Complex(2));
		// a appears twice and b once, so the group holds exactly two entries, one per distinct
		// source, each with the value it had when cloned.
		Node uses = with(new LessFormula(ctx), a, with(new LessFormula(ctx), b, a));
		FormulaGroup group = (FormulaGroup) with(new CloneFormula(ctx), uses).evaluate();
		assertSame(uses, group.getFormula());
		assertEquals(2, group.values.size());
		assertEquals(1, re((Value) group.values.get(a)));
		assertEquals(2, re((Value) group.values.get(b)));
	}

	@Test
	void comparisons() {
		// Numbers and strings both compare. Mixing a number with a string, or using a number with
		// an imaginary part (1 + i), gives Undefined.
		assertTrue(((BooleanValue) with(new LessFormula(ctx), num(2), num(3)).evaluate()).isTrue());
		assertFalse(((BooleanValue) with(new LessOrEqualFormula(ctx), num(3), num(2)).evaluate()).isTrue());
		assertTrue(((BooleanValue) with(new GreaterFormula(ctx), num(3), num(2)).evaluate()).isTrue());
		assertTrue(((BooleanValue) with(new GreaterOrEqualFormula(ctx), num(2), num(2)).evaluate()).isTrue());
		assertTrue(((BooleanValue) with(new LessFormula(ctx), str("a"), str("b")).evaluate()).isTrue());
		assertSame(Undefined.VALUE, with(new LessFormula(ctx), num(2), str("b")).evaluate());
		assertSame(Undefined.VALUE, with(new LessFormula(ctx), num(1, 1), num(2)).evaluate());
	}

	@Test
	void booleanPairs() {
		BooleanValue t = new BooleanValue(), f = new BooleanValue();
		t.set(true);
		// true AND false is false, true OR false is true, true XOR true is false, and a number in
		// place of a boolean gives Undefined.
		assertFalse(((BooleanValue) with(new AndFormula(ctx), c(t), c(f)).evaluate()).isTrue());
		assertTrue(((BooleanValue) with(new OrFormula(ctx), c(t), c(f)).evaluate()).isTrue());
		assertFalse(((BooleanValue) with(new XorFormula(ctx), c(t), c(t)).evaluate()).isTrue());
		assertSame(Undefined.VALUE, with(new AndFormula(ctx), c(t), num(1)).evaluate());
	}

	@Test
	void complexAddSubAndRotateVec() {
		// With one argument, add gives the number back unchanged and sub negates it. The list (2,
		// 4, 2) is divided through by its last entry to give (1, 2), so it matches the two-entry
		// case.
		assertEquals("2.0 + i*3.0", with(new ComplexAddFormula(ctx), num(2, 3)).evaluate().asString());
		assertEquals("-2.0 - i*3.0", with(new ComplexSubFormula(ctx), num(2, 3)).evaluate().asString());
		assertEquals("1.0 + i*2.0", with(new RotateVecFormula(ctx), c(list(1, 2))).evaluate().asString());
		assertEquals("1.0 + i*2.0", with(new RotateVecFormula(ctx), c(list(2, 4, 2))).evaluate().asString());
		assertSame(Undefined.VALUE, with(new RotateVecFormula(ctx), num(1)).evaluate());
	}

	@Test
	void vec3IsHalfTheDeterminantOfDehomogenizedPoints() {
		// The points (0,0), (4,0) and (0,3) span a right triangle with legs 4 and 3, so half the
		// determinant is 6. The second call writes (4,0) as (8,0,2), which gives the same 6 after
		// dividing by 2.
		assertEquals(6, re(with(new Vec3Formula(ctx), c(list(0, 0, 1)), c(list(4, 0, 1)), c(list(0, 3, 1))).evaluate()));
		assertEquals(6, re(with(new Vec3Formula(ctx), c(list(0, 0, 1)), c(list(8, 0, 2)), c(list(0, 3, 1))).evaluate()));
	}

	@Test
	void listVisitsEachElement() {
		ArrayList seen = new ArrayList();
		// Records the kernel's run variable each time the body runs, which shows the element the
		// list formula has set for that pass.
		Formula body = new Formula(ctx) {
			public Value evaluate() {
				seen.add(re(kernel.variables.runVariable.evaluate()));
				return Undefined.VALUE;
			}
		};
		with(new ListFormula(ctx), c(list(1, 2, 3)), body).evaluate();
		assertEquals(java.util.List.of(1.0, 2.0, 3.0), seen);
		// A plain number in place of a list runs the body zero times, so the count stays at 3.
		with(new ListFormula(ctx), num(4), body).evaluate();
		assertEquals(3, seen.size());
	}

	@Test
	void nullAndShape() {
		assertSame(Undefined.VALUE, new NullFormula(ctx).evaluate());
		ShapeValue s = new ShapeValue(ctx);
		Rectangle r = new Rectangle(1, 2);
		s.setShape(r);
		// evaluate returns a ShapeValue that holds the very same Rectangle instance.
		assertSame(r, ((ShapeValue) s.evaluate()).getShape());
		assertEquals(19, s.getType());
	}
}
