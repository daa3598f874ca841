/*
 * Draws a named image warped so that reference points, given as fractions of the image in a unit
 * square, land on four scene points. evaluate sets width and height from the image, and the
 * default references (0,0), (1,0), (1,1), (0,1), before applyParams; pixel-valued ref parameters
 * divide by the size, and each parameter overrides a default. buildMatrix turns the two point sets
 * into one projective transform and appends optional flips and an aspect scale. The three- and
 * two-point subclasses reuse applyParams and buildMatrix. drawWarped also paints a node's scene
 * onto the image through the inverse of the drawing transform.
 */
package de.telnetec.geometry.formula;

import de.telnetec.api.SceneRenderer;
import de.telnetec.math.BasisMatrices;
import de.telnetec.math.Matrix;
import de.telnetec.math.Transform;
import de.telnetec.math.Value;
import de.telnetec.math.Vec;
import de.telnetec.math.VoidValue;
import de.telnetec.ports.GraphicsPort;
import de.telnetec.ports.PortImage;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.util.ArrayList;
import java.util.Map;

public class PointMapFormula extends Formula {
    double width;
    double height;
    /**
     * Reference points 1 to 4 in unit-square image coordinates; scene point N is paired with
     * reference N.
     */
    double refX1;
    double refY1;
    double refX2;
    double refY2;
    double refX3;
    double refY3;
    double refX4;
    double refY4;
    /**
     * Scratch values: applyRefParam writes the parsed coordinate here, and storeRef copies it into
     * the field a key names.
     */
    double refX;
    double refY;

    /**
     * aspect scales y after the point map. applyParams does not reset it, unlike flipX and flipY.
     */
    double aspect = 1.0;
    boolean flipX = false;
    boolean flipY = false;
    Transform flipXTransform = new Transform();
    Transform flipYTransform = new Transform();

    Vec origin = new Vec(0, 0, 0);

    public PointMapFormula(FormulaContext ctx) {
        super(ctx);
        // Each flip wraps a negative scale on one axis in translations by 0.5, giving a reflection
        // of that axis that buildMatrix appends when flipx or flipy is true.
        flipXTransform.translate(0.5, 0).scale(-1, 1).translate(-0.5, 0);
        flipYTransform.translate(0, 0.5).scale(1, -1).translate(0, -0.5);
    }

    protected Map renderingHints;

    String targetName = "";

    @Override
    public Value evaluate() {
        // Four points and an image name are required; an undefined one draws nothing and raises no
        // error.
        if (args[0].isUndefined()) return VoidValue.INSTANCE;
        if (args[1].isUndefined()) return VoidValue.INSTANCE;
        if (args[2].isUndefined()) return VoidValue.INSTANCE;
        if (args[3].isUndefined()) return VoidValue.INSTANCE;
        if (args[4].isUndefined()) return VoidValue.INSTANCE;

        Value pl1 = evaluateArgument(args[0]);
        Value pl2 = evaluateArgument(args[1]);
        Value pl3 = evaluateArgument(args[2]);
        Value pl4 = evaluateArgument(args[3]);

        targetName = ((StringValue) args[4].evaluate()).value;

        // All four points must be list values that are points; otherwise an error is signalled.
        if (pl1.getType() == 14 && ((PointListValue) pl1).isPoint() && pl2.getType() == 14 && ((PointListValue) pl2).isPoint() && pl3.getType() == 14 && ((PointListValue) pl3).isPoint() && pl4.getType() == 14 && ((PointListValue) pl4).isPoint()) {
            PortImage image = (PortImage) kernel.getWorkspace().lookup(targetName);

            if (image != null) {

                width = image.getWidth();
                height = image.getHeight();

                Vec a0 = ((PointListValue) pl1).toVec();
                Vec a1 = ((PointListValue) pl2).toVec();
                Vec a2 = ((PointListValue) pl3).toVec();
                Vec a3 = ((PointListValue) pl4).toVec();

                // The defaults are set on every evaluation, so refs from earlier parameters do not
                // persist.
                refX1 = 0;
                refY1 = 0;

                refX2 = 1.0;
                refY2 = 0;

                refX3 = 1.0;
                refY3 = 1.0;

                refX4 = 0;
                refY4 = 1.0;

                // Must run after the defaults and the size are set, so ref parameters can override
                // the defaults and divide by width and height.
                applyParams();
                origin.set(0.0, 0.0, 1.0);

                Transform trf = buildMatrix(
                        BasisMatrices.fromFourPoints(a0, a1, a2, a3),
                        BasisMatrices.fromFourPoints(

                                new Vec(refX1, refY1, 1.0),
                                new Vec(refX2, refY2, 1.0),
                                new Vec(refX3, refY3, 1.0),
                                new Vec(refX4, refY4, 1.0))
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

    // Combines the target points with the reference points, then applies flips and aspect ratio.
    Transform buildMatrix(Matrix from, Matrix to) {
        from.normalize();
        to.normalize();

        // The adjugate, the transposed cofactor matrix, stands in for the inverse. It differs only
        // by the determinant, a scalar factor that homogeneous coordinates ignore.
        to.adjoint(to);

        // After the two transposes, the product equals the adjugate of the reference matrix times
        // the transposed target matrix.
        to.transpose();

        from.multiply(to);
        from.transpose();

        Transform result = new Transform(from);
        // The flips and the aspect scale are concatenated after the point map in that order;
        // aspect stays 1.0 unless a parameter has set it.
        if (flipX) result.concatenate(flipXTransform);
        if (flipY) result.concatenate(flipYTransform);
        result.scale(1, aspect);

        return result;
    }

    /**
     * Draws the image with trf, then paints a node's scene onto that same image in image pixel
     * coordinates.
     */
    protected void drawWarped(Node current, PortImage image, GraphicsPort port, Transform trf) {
        AffineTransform portToImage = new AffineTransform();
        Transform imageToPort = port.drawImage(image.getImage(), trf);
        try {
            // The inverse of the transform drawImage returned maps scene coordinates onto image
            // pixels. If it cannot be inverted, portToImage stays the identity.
            portToImage = imageToPort.toAffineTransform().createInverse();
        } catch (NoninvertibleTransformException e) {
            e.printStackTrace();
        }

        // The image's own graphics are the target, so the rendered content ends up inside the
        // image.
        Graphics2D g2 = (Graphics2D) image.getImage().getGraphics();

        g2.setTransform(portToImage);
        g2.setRenderingHints(renderingHints);

        SceneRenderer renderer = new SceneRenderer();
        // The renderer is pushed before the node is evaluated and popped after rendering, so the
        // evaluation runs while it is on the kernel's stack. g2 is disposed last.
        kernel.pushRenderer(renderer);
        current.evaluate();
        renderer.render(kernel.getWorkspace().views.getView(0).getContent(), g2);
        kernel.popRenderer();
        g2.dispose();
    }

    protected void applyParams() {
        stateSaved = false;

        // Flips are reset on each evaluation, and parameters are then read in order. Keys starting
        // with ref go to applyRefParam, alpha saves the port state before changing it, and other
        // keys are ignored.
        flipX = false;
        flipY = false;
        ArrayList params = getParameters();
        Parameter param;
        String key;
        Value value;

        for (Object entry : params) {
            param = (Parameter) entry;
            key = param.getName();
            value = param.getValue();

            if (key.startsWith("ref")) {
                applyRefParam(key, value);
            } else if ("alpha".equals(key)) {
                saveState();
                kernel.getPort().setAlpha(value.doubleValue());
            } else if ("aspect".equals(key) || "aspectratio".equals(key)) {
                aspect = value.doubleValue();
            } else if ("flipx".equals(key)) {
                flipX = value.booleanValue();
            } else if ("flipy".equals(key)) {
                flipY = value.booleanValue();
            }
        }
    }

    // value types: 2 number, 14 list, 13 string
    private void applyRefParam(String key, Value value) {
        // Numbers are pixels turned into unit fractions: on a 200-pixel-wide image, refx2 = 50
        // gives refX 0.25, stored in refX2. The refx and refy prefixes are tested before plain
        // ref.
        if (value.getType() == 2) {
            if (key.startsWith("refx")) {
                refX = value.doubleValue() / width;
            } else if (key.startsWith("refy")) {
                refY = value.doubleValue() / height;
            } else if (key.startsWith("ref")) {
                refX = value.doubleValue() / width;
                refY = value.doubleValue() / height;
            }
            storeRef(key);
        }

        // A real point sets both scratch coordinates, but storeRef copies only what the key names,
        // so refx1 with a point updates refX1 alone.
        if (value.getType() == 14) {
            if (((PointListValue) value).isRealPoint()) {
                if (key.startsWith("ref")) {
                    refX = ((PointListValue) value).getPoint().xr / width;
                    refY = ((PointListValue) value).getPoint().yr / height;
                }
                storeRef(key);
            }
        }

        // Strings are already fractions, so parseCoordinate uses size 1: "25%" gives 0.25.
        if (value.getType() == 13) {
            if (key.startsWith("refx")) {
                refX = parseCoordinate(1, value.stringValue());
            } else if (key.startsWith("refy")) {
                refY = parseCoordinate(1, value.stringValue());
            } else if (key.startsWith("ref")) {
                String s = value.stringValue();
                // Here "lt" gives (0, 1) and "lb" gives (0, 0), the reverse vertical order of
                // ImageFormula's pixel rows. Each match stores through setRefPoint and returns,
                // skipping the storeRef below.
                if (s.equals("lt")) {
                    setRefPoint(0, 1, key);
                    return;
                }
                if (s.equals("lm")) {
                    setRefPoint(0, 0.5, key);
                    return;
                }
                if (s.equals("lc")) {
                    setRefPoint(0, 0.5, key);
                    return;
                }
                if (s.equals("lb")) {
                    setRefPoint(0, 0, key);
                    return;
                }

                if (s.equals("mt")) {
                    setRefPoint(0.5, 1.0, key);
                    return;
                }
                if (s.equals("ct")) {
                    setRefPoint(0.5, 1.0, key);
                    return;
                }
                if (s.equals("mm")) {
                    setRefPoint(0.5, 0.5, key);
                    return;
                }
                if (s.equals("cc")) {
                    setRefPoint(0.5, 0.5, key);
                    return;
                }
                if (s.equals("mb")) {
                    setRefPoint(0.5, 0, key);
                    return;
                }
                if (s.equals("cb")) {
                    setRefPoint(0.5, 0, key);
                    return;
                }
                if (s.equals("rt")) {
                    setRefPoint(1.0, 1.0, key);
                    return;
                }
                if (s.equals("rm")) {
                    setRefPoint(1.0, 0.5, key);
                    return;
                }
                if (s.equals("rc")) {
                    setRefPoint(1.0, 0.5, key);
                    return;
                }
                if (s.equals("rb")) {
                    setRefPoint(1.0, 0, key);
                    return;
                }

                // Any other string is parsed once per axis, so both coordinates get the same
                // fraction.
                refX = parseCoordinate(1.0, s);
                refY = parseCoordinate(1.0, s);
            }
            storeRef(key);
        }
    }

    private void setRefPoint(double refX, double refY, String key) {
        this.refX = refX;
        this.refY = refY;
        storeRef(key);
    }

    /**
     * refxN or refyN sets one axis of point N, and refN sets both. Any other key, including plain
     * ref, changes nothing.
     */
    private void storeRef(String key) {
        if ("refx1".equals(key)) {
            refX1 = refX;
            return;
        }
        if ("refx2".equals(key)) {
            refX2 = refX;
            return;
        }
        if ("refx3".equals(key)) {
            refX3 = refX;
            return;
        }
        if ("refx4".equals(key)) {
            refX4 = refX;
            return;
        }
        if ("refy1".equals(key)) {
            refY1 = refY;
            return;
        }
        if ("refy2".equals(key)) {
            refY2 = refY;
            return;
        }
        if ("refy3".equals(key)) {
            refY3 = refY;
            return;
        }
        if ("refy4".equals(key)) {
            refY4 = refY;
            return;
        }

        if ("ref1".equals(key)) {
            refX1 = refX;
            refY1 = refY;
            return;
        }
        if ("ref2".equals(key)) {
            refX2 = refX;
            refY2 = refY;
            return;
        }
        if ("ref3".equals(key)) {
            refX3 = refX;
            refY3 = refY;
            return;
        }
        if ("ref4".equals(key)) {
            refX4 = refX;
            refY4 = refY;
            return;
        }

    }

    // Accepts a percentage, an alignment letter or a plain number.
    private double parseCoordinate(double dim, String s) {
        try {
            s = s.toLowerCase();

            if (s.endsWith("%")) {
                return Double.parseDouble(s.substring(0, s.length() - 1)) / 100 * dim;
            }
            // Only the first letter is checked. With dim 1 the result is 0, 0.5 or 1, and
            // unparseable text gives 0.
            if (s.startsWith("l") || s.startsWith("t")) return 0;
            if (s.startsWith("m") || s.startsWith("c")) return dim / 2;
            if (s.startsWith("r") || s.startsWith("b")) return dim;

            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected void refresh() {
        // Restores the port state saved for an alpha parameter.
        restoreState();
    }

}
