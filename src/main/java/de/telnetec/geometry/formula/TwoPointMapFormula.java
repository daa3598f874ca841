/*
 * Warps an image driven by two scene points, which by default receive the reference points (0,0)
 * and (1,0). Before applyParams, aspect is set to height over width, so an aspect parameter
 * overrides it. The reference y values are multiplied by aspect, and buildMatrix scales y by
 * aspect once more.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.BasisMatrices;
import de.telnetec.math.Transform;
import de.telnetec.math.Value;
import de.telnetec.math.Vec;
import de.telnetec.math.VoidValue;
import de.telnetec.ports.PortImage;

public class TwoPointMapFormula extends PointMapFormula {
    public TwoPointMapFormula(FormulaContext ctx) {
        super(ctx);
    }

    @Override
    public Value evaluate() {
        // Two points and an image name are required; an undefined one draws nothing.
        if (args[0].isUndefined()) return VoidValue.INSTANCE;
        if (args[1].isUndefined()) return VoidValue.INSTANCE;
        if (args[2].isUndefined()) return VoidValue.INSTANCE;

        Value pl1 = evaluateArgument(args[0]);
        Value pl2 = evaluateArgument(args[1]);

        targetName = ((StringValue) args[2].evaluate()).value;

        // Both points must be list values that are points, or an error is signalled.
        if (pl1.getType() == 14 && ((PointListValue) pl1).isPoint() && pl2.getType() == 14 && ((PointListValue) pl2).isPoint()) {
            PortImage image = (PortImage) kernel.getWorkspace().lookup(targetName);

            if (image != null) {

                width = image.getWidth();
                height = image.getHeight();

                Vec a0 = ((PointListValue) pl1).toVec().dehomogenize();
                Vec a1 = ((PointListValue) pl2).toVec().dehomogenize();

                refX1 = 0;
                refY1 = 0;

                refX2 = 1;
                refY2 = 0;

                // Example: a 200×100 image gives aspect 0.5, so refy2 = "100%" becomes y 0.5 in
                // the reference basis.
                aspect = height / width;
                applyParams();
                origin.set(0.0, 0.0, 1.0);

                Transform trf = buildMatrix(
                        BasisMatrices.fromTwoPoints(a0, a1),
                        BasisMatrices.fromTwoPoints(

                                new Vec(refX1, refY1 * aspect, 1.0),
                                new Vec(refX2, refY2 * aspect, 1.0))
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
