/*
 * Owns one port, which the workspace's views share, plus the geometry and the run variable;
 * renderers form a stack, so every pushRenderer needs a later popRenderer.
 */
package de.telnetec.geometry;

import de.telnetec.api.SceneRenderer;
import de.telnetec.geometry.formula.FormulaContext;
import de.telnetec.geometry.formula.PlotSource;
import de.telnetec.ports.Port;
import de.telnetec.ports.Views;

import java.util.ArrayList;

/**
 * Holds what the formulas run on: the geometry, the run variable, the workspace and the port that
 * shows the drawing.
 */
public class Kernel {
	public final Geometry geometry = new Geometry();
	public final Variables variables;
	private final Port port = new Port();
	private final Workspace workspace = new Workspace(new Views(port));
	private final ArrayList renderers = new ArrayList();

	public Kernel() {
		// Built here rather than at the declaration so that its FormulaContext can be given this
		// kernel; the fields above are already set by then.
		variables = new Variables(new PlotSource(new FormulaContext(this)));
	}

	public static class Variables {
		/**
		 * The variable that loops and animations step through their values.
		 */
		public final PlotSource runVariable;

		Variables(PlotSource runVariable) {
			this.runVariable = runVariable;
		}
	}

	public Workspace getWorkspace() {
		return workspace;
	}

	public Port getPort() {
		return port;
	}

	/**
	 * The renderer on top collects the drawing until it is popped.
	 */
	public void pushRenderer(SceneRenderer renderer) {
		renderers.add(renderer);
	}

	/**
	 * With nothing pushed, remove(-1) throws IndexOutOfBoundsException.
	 */
	public void popRenderer() {
		renderers.remove(renderers.size() - 1);
	}
}
