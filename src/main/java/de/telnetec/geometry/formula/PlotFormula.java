/*
 * Draws a color plot over the view. evaluate reads the view's corners, offsets corner 3 and corner
 * 1 by one unit in x and y, and passes them to the port with a PlotColorizer and the two bounds.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Value;
import de.telnetec.math.Vec;
import de.telnetec.math.VoidValue;

public class PlotFormula extends Formula {
    double upperBound = 2.0;
    double lowerBound = -1.0;
    double alpha = 1.0;

    public PlotFormula(FormulaContext ctx) {
        super(ctx);
    }

    @Override
    public Value evaluate() {
        plot();
        return VoidValue.INSTANCE;
    }

    private void plot() {
        PointListValue corners = kernel.getWorkspace().views.getCorners();

        Vec bottomRight = ((PointListValue) corners.get(3)).toVec();
        Vec topLeft = ((PointListValue) corners.get(1)).toVec();
        bottomRight.normalize();
        topLeft.normalize();
        bottomRight.add(new Vec(1, -1, 0));
        topLeft.add(new Vec(-1, 1, 0));

        // The colorizer reads clamp and alpha from this formula on every point.
        PlotColorizer colorizer = new PlotColorizer(this);

        lowerBound = Math.max(upperBound, lowerBound);
        // Both bounds are truncated to int for the port.
        kernel.getPort().drawColorPlot(bottomRight, topLeft, colorizer, (int) lowerBound, (int) upperBound);
    }

    /**
     * Clamps into [0, 1]: -0.2 gives 0 and 1.5 gives 1, which keeps the colorizer's channels
     * within 0..255.
     */
    double clamp(double x) {
        double clamped = x;
        if (clamped > 1.0) clamped = 1.0;
        if (clamped < 0.0) clamped = 0.0;
        return clamped;
    }
}
