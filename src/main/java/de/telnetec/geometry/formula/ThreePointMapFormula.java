/*
 * Warps an image with three scene points and an affine basis. The image's references default to
 * (0,0), (1,0) and (0,1), so the third point fixes where the unit y edge goes rather than the
 * opposite corner. Parameter handling and the matrix combination come from the inherited
 * applyParams and buildMatrix.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.BasisMatrices;
import de.telnetec.math.Transform;
import de.telnetec.math.Value;
import de.telnetec.math.Vec;
import de.telnetec.math.VoidValue;
import de.telnetec.ports.PortImage;

public class ThreePointMapFormula extends PointMapFormula {
    public ThreePointMapFormula(FormulaContext ctx) {
        super(ctx);
    }

    @Override
    public Value evaluate() {
        // Three points and an image name are required; an undefined one draws nothing.
        if (args[0].isUndefined()) return VoidValue.INSTANCE;
        if (args[1].isUndefined()) return VoidValue.INSTANCE;
        if (args[2].isUndefined()) return VoidValue.INSTANCE;
        if (args[3].isUndefined()) return VoidValue.INSTANCE;

        Value pl1 = evaluateArgument(args[0]);
        Value pl2 = evaluateArgument(args[1]);
        Value pl3 = evaluateArgument(args[2]);

        targetName = ((StringValue) args[3].evaluate()).value;

        // Each point must be a list value that is a point, or an error is signalled.
        if (pl1.getType() == 14 && ((PointListValue) pl1).isPoint() && pl2.getType() == 14 && ((PointListValue) pl2).isPoint() && pl3.getType() == 14 && ((PointListValue) pl3).isPoint()) {
            PortImage image = (PortImage) kernel.getWorkspace().lookup(targetName);

            if (image != null) {

                width = image.getWidth();
                height = image.getHeight();

                // The points are dehomogenized before the basis is built, unlike in the four-point
                // version.
                Vec a0 = ((PointListValue) pl1).toVec().dehomogenize();
                Vec a1 = ((PointListValue) pl2).toVec().dehomogenize();
                Vec a2 = ((PointListValue) pl3).toVec().dehomogenize();

                refX1 = 0;
                refY1 = 0;

                refX2 = 1;
                refY2 = 0;

                // The third default is (0,1), not the parent's (1,1).
                refX3 = 0;
                refY3 = 1;

                // Width and height are already set, so pixel-valued ref parameters convert to
                // fractions.
                applyParams();
                origin.set(0.0, 0.0, 1.0);

                Transform trf = buildMatrix(
                        BasisMatrices.fromThreePoints(a0, a1, a2),
                        BasisMatrices.fromThreePoints(

                                new Vec(refX1, refY1, 1.0),
                                new Vec(refX2, refY2, 1.0),
                                new Vec(refX3, refY3, 1.0))
                );

                kernel.getPort().drawImage(image.getImage(), trf);
            }
            // Runs whether or not the image was found.
            refresh();
            return VoidValue.INSTANCE;
        }
        signalError();
        return VoidValue.INSTANCE;
    }
}
