/*
 * Static helpers that build formula nodes the way a script would, all on one shared kernel and
 * context. c wraps any Value in a Variable, and num, str and list build constants on top of it.
 * with attaches argument nodes and params attaches named parameters. re reads the real part of a
 * result.
 */
package de.telnetec.geometry.formula;

import de.telnetec.geometry.Kernel;
import de.telnetec.math.Complex;
import de.telnetec.math.Value;

import java.util.ArrayList;

/**
 * Builds formulas on one kernel, as the script interpreter does: constants held by variables,
 * arguments in args, named parameters through setParams.
 */
class Formulas {
	/**
	 * Every helper and test in the package uses this one kernel and context, so they all see the
	 * same kernel state.
	 */
	static final Kernel kernel = new Kernel();
	static final FormulaContext ctx = new FormulaContext(kernel);

	static Variable c(Value v) {
		Variable x = new Variable(ctx);
		x.setValue(v);
		return x;
	}

	static Variable num(double re, double im) {
		return c(new Complex(re, im));
	}

	static Variable num(double re) {
		return num(re, 0);
	}

	static StringValue str(String s) {
		return new StringValue(ctx, s);
	}

	static PointListValue list(double... xs) {
		PointListValue l = new PointListValue();
		for (double x : xs)
			l.add(new Complex(x));
		return l;
	}

	/**
	 * Replaces the node's argument array with the given one as it stands and returns the same node
	 * typed as T, so construction can be chained inline.
	 */
	static <T extends Node> T with(T f, Node... args) {
		f.args = args;
		return f;
	}

	/**
	 * Sets named parameters, given as name, value, name, value...
	 */
	static <T extends Node> T params(T f, Object... nameValue) {
		ArrayList params = new ArrayList();
		// Steps through name and value pairs. An odd-length array fails on its last name with an
		// index error, and a value that is not a Value fails the cast. Each value is wrapped by c
		// before it is attached.
		for (int i = 0; i < nameValue.length; i += 2)
			params.add(new Parameter(ctx, (String) nameValue[i], c((Value) nameValue[i + 1])));
		f.setParams(params);
		return f;
	}

	/**
	 * Only Complex results can be read this way; any other value type throws ClassCastException.
	 */
	static double re(Value v) {
		return ((Complex) v).re;
	}
}
