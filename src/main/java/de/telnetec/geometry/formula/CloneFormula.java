/*
 * Builds a FormulaGroup rooted at the argument and records each PlotSource that the argument's
 * collect reports, together with that source's current value. The cast assumes collect adds only
 * PlotSources. The source text is five dots, not a formula.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Undefined;
import de.telnetec.math.Value;

import java.util.ArrayList;
import java.util.Iterator;

public class CloneFormula extends Formula {
	public CloneFormula( FormulaContext parent) {
		super(parent);
	}

	@Override
	public Value evaluate() {
		if (args[0].isUndefined())
			return Undefined.VALUE;

		source = args[0];
		FormulaGroup group = new FormulaGroup(context);
		group.setRoot((Node) source);
		ArrayList sources = new ArrayList();
		((Node) source).collect(sources, null);
		for (Iterator it = sources.iterator(); it.hasNext();) {
			PlotSource s = (PlotSource) it.next();
			group.add(s, s.evaluate());
		}

		return group;
	}

	@Override
	public String toSource() {
		return ".....";
	}

	Value source;
}
