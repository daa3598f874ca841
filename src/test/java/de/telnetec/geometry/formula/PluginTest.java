/*
 * Tests ReflectFormula, which calls a plugin method through reflection. Sample logs every call and
 * converted argument into seen, and call evaluates a ReflectFormula over the first Sample method
 * with the given name. The tests check three things: named parameters reach setParameters before
 * the method runs, script values are converted to the Java parameter types, and return values come
 * back wrapped as script values or as Undefined.
 */
package de.telnetec.geometry.formula;

import static de.telnetec.geometry.formula.Formulas.*;
import static org.junit.jupiter.api.Assertions.*;

import de.telnetec.api.CindyObject;
import de.telnetec.api.cs.Plugin;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.BooleanValue;
import de.telnetec.math.Complex;
import de.telnetec.math.Undefined;
import de.telnetec.math.Value;
import de.telnetec.math.Vec;

import java.awt.Color;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.jupiter.api.Test;

class PluginTest {
	public static class Sample implements Plugin {
		final ArrayList seen = new ArrayList();
		Hashtable parameters;

		public void setParameters(Hashtable parameters) {
			// Keeps its own copy of the table, so later changes to the caller's table do not show
			// up in the stored one.
			this.parameters = new Hashtable(parameters);
			seen.add("parameters");
		}

		public double add(double a, int b) {
			seen.add("add");
			return a + b;
		}

		public void take(String s, boolean b, Color c, Color d, Vec v, ArrayList<Double> ds, ArrayList<String> ss,
				ArrayList<Vec> vs, CindyObject o) {
			// Flattens every received argument into seen so that one assertEquals can check them
			// all. Vec values are shown by their components.
			seen.addAll(List.of(s, b, c, d, v.xr + "," + v.yr + "," + v.zr, ds, ss, vs.get(1).xr + "," + vs.get(1).yr, o.toValue()));
		}

		public int[] ints() {
			return new int[] { 1, 2 };
		}

		public String string() {
			return "s";
		}

		public CindyObject same(CindyObject o) {
			return o;
		}

		public StringBuilder thing() {
			return new StringBuilder("thing");
		}

		public String unwrap(Object o) {
			return o.getClass().getSimpleName() + " " + o;
		}

		public Object nothing() {
			return null;
		}

		public double fail() {
			throw new IllegalStateException("fails");
		}
	}

	final Sample plugin = new Sample();

	/**
	 * Takes the first public method with that name, so names must be unique in Sample. A name that
	 * matches nothing fails with AssertionError.
	 */
	Value call(String name, Node... args) {
		for (Method m : Sample.class.getMethods())
			if (m.getName().equals(name))
				return with(new ReflectFormula(ctx, m, plugin), args).evaluate();
		throw new AssertionError(name);
	}

	@Test
	void namedParametersReachThePluginBeforeTheCall() {
		BooleanValue yes = new BooleanValue();
		yes.set(true);
		// add(2.5, 3.9) returns 5.5 because 3.9 is turned into the int 3. The named values arrive
		// as Double 2.0, the string, Boolean true and a double[] {1, 2, 3}.
		Value sum = params(with(new ReflectFormula(ctx, methodAdd(), plugin), num(2.5), num(3.9)), "n", new Complex(2),
				"s", str("text").evaluate(), "b", yes, "p", list(1, 2, 3)).evaluate();
		assertEquals(5.5, re(sum));
		assertEquals(List.of("parameters", "add"), plugin.seen);
		assertEquals(2.0, plugin.parameters.get("n"));
		assertEquals("text", plugin.parameters.get("s"));
		assertEquals(true, plugin.parameters.get("b"));
		assertArrayEquals(new double[] { 1, 2, 3 }, (double[]) plugin.parameters.get("p"));
	}

	Method methodAdd() {
		try {
			return Sample.class.getMethod("add", double.class, int.class);
		} catch (NoSuchMethodException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	void argumentsAreConverted() {
		BooleanValue yes = new BooleanValue();
		yes.set(true);
		PGElement element = new PGElement(kernel, Color.GREEN);
		PointListValue vecs = new PointListValue();
		vecs.add(list(1, 2));
		vecs.add(list(6, 8, 2));
		PointListValue strings = new PointListValue();
		strings.add(str("a"));
		strings.add(str("b"));
		// seen starts with "parameters" even though no named parameters are set. Conversions: the
		// list (1, 0, 0) becomes Color.RED, the element becomes its colour GREEN, and (1, 2)
		// becomes a Vec with z 1.0. The second Vec in the list keeps 6 and 8 without being divided
		// by 2.
		call("take", str("s"), c(yes), c(list(1, 0, 0)), c(element), c(list(1, 2)), c(list(1.5, 2)), c(strings), c(vecs),
				c(element));
		assertEquals(List.of("parameters", "s", true, Color.RED, Color.GREEN, "1.0,2.0,1.0", List.of(1.5, 2.0),
				List.of("a", "b"), "6.0,8.0", element), plugin.seen);
	}

	@Test
	void resultsAreWrapped() {
		// An int[] comes back as a list value, a String as a StringValue, and a CindyObject as
		// itself. Any other object is wrapped as type 15 and unwrapped to the same StringBuilder
		// when passed to an Object parameter. A null return and a thrown exception both give
		// Undefined.
		assertEquals("[1.0, 2.0]", call("ints").asString());
		assertEquals("s", ((StringValue) call("string")).getValue());
		PGElement element = new PGElement(kernel, Color.GREEN);
		assertSame(element, call("same", c(element)));
		Value thing = call("thing");
		assertEquals(15, thing.getType());
		assertEquals("StringBuilder thing", call("unwrap", c(thing)).asString());
		assertSame(Undefined.VALUE, call("nothing"));
		assertSame(Undefined.VALUE, call("fail"));
	}
}
