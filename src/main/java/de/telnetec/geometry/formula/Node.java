/*
 * args starts as an empty array, so leaves need no null checks, and kernel is read from the
 * context once, at construction.
 */
package de.telnetec.geometry.formula;

import de.telnetec.geometry.Kernel;
import de.telnetec.math.Value;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A node of a script's term: a formula, a variable or a constant. The interpreter sets its
 * arguments in args and its named parameters with setParams; evaluate gives its value.
 */
public abstract class Node implements Value {
	public Node[] args = new Node[0];
	public final FormulaContext context;
	protected final Kernel kernel;
	private ArrayList params = new ArrayList();

	protected Node(FormulaContext context) {
		this.context = context;
		kernel = context.getKernel();
	}

	public abstract Value evaluate();

	public int getType() {
		return 7;
	}

	public String asString() {
		// This evaluates in order to print, so printing can run a formula; a subclass whose
		// evaluate returns itself must override this or it recurses without end.
		return evaluate().asString();
	}

	/**
	 * Whether the node itself has no value, such as a formula that was invalidated.
	 */
	public boolean isUndefined() {
		return false;
	}

	/**
	 * The named parameters, a list of Parameter.
	 */
	public ArrayList getParams() {
		return params;
	}

	public void setParams(ArrayList params) {
		this.params = params;
	}

	/**
	 * Gathers the plot sources this node uses, each once; done holds the nodes already visited
	 * (null at the start).
	 */
	public void collect(List sources, Set done) {
		if (done == null)
			done = new HashSet();
		// HashSet.add gives false for a node already seen, and Node keeps Object's identity
		// equals, so a shared subterm or a cycle is walked once: x + x with one PlotSource x
		// yields [x].
		if (!done.add(this))
			return;
		if (this instanceof PlotSource)
			sources.add(this);
		for (int i = 0; i < args.length; i++)
			args[i].collect(sources, done);
	}
}
