/*
 * Keeps a list of ports, starting with the one given to the constructor, and turns the pixel
 * corners of the first port's content into world points through that port's toWorld.
 */
package de.telnetec.ports;

import de.telnetec.geometry.formula.PointListValue;
import de.telnetec.math.Complex;
import de.telnetec.math.Vec;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The ports that show the workspace.
 */
public class Views {
	/**
	 * Raw list of Port objects; index 0 is always the constructor's port, which getCorners relies
	 * on.
	 */
	private final ArrayList views = new ArrayList();

	public Views(Port port) {
		views.add(port);
	}

	public Port getView(int i) {
		return (Port) views.get(i);
	}

	/**
	 * The corners of the area view 0 shows, in world coordinates: bottom-left, top-left, top-right
	 * and bottom-right, each a list [x, y, 1].
	 */
	public PointListValue getCorners() {
		Port port = getView(0);
		int w = port.getContent().getWidth(), h = port.getContent().getHeight();
		PointListValue corners = new PointListValue();
		// Pixel corners in the order of the result; for a 600 by 400 content these are (0, 400),
		// (0, 0), (600, 0) and (600, 400).
		for (int[] c : Arrays.asList(new int[] { 0, h }, new int[] { 0, 0 }, new int[] { w, 0 }, new int[] { w, h })) {
			Vec v = port.toWorld(c[0], c[1]);
			PointListValue p = new PointListValue();
			p.add(new Complex(v.xr));
			p.add(new Complex(v.yr));
			p.add(new Complex(1));
			corners.add(p);
		}
		return corners;
	}
}
