/*
 * Draws a named workspace image at a scene point, rotated and scaled about a reference pixel
 * chosen by optional parameters. evaluate reads the point and the image name and looks the image
 * up. It then calls applyParams, which resets rotation, scale and reference and rereads every
 * parameter. The three values build one affine transform, which is handed to the port together
 * with the point. An alpha parameter saves the port state before changing alpha, and refresh
 * restores it after drawing. Width and height must be set from the image before applyParams,
 * because reference fractions and percentages multiply by them.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Transform;
import de.telnetec.math.Value;
import de.telnetec.math.Vec;
import de.telnetec.math.VoidValue;
import de.telnetec.ports.PortImage;

import java.awt.geom.AffineTransform;
import java.util.ArrayList;

public class ImageFormula extends Formula {
    /**
     * Image size in pixels and the reference pixel, in the image's pixel coordinates, that the
     * transform moves to (0,0).
     */
    protected double width;
    protected double height;
    protected double refX;
    protected double refY;

    /**
     * origin is overwritten from the first argument on each evaluation; the other three are reset
     * by applyParams every time it runs.
     */
    Vec origin = new Vec(0., 0., 0.);
    double scaleX = 1.f;
    double scaleY = 1.f;
    double rotation = 0.f;


    public ImageFormula(FormulaContext ctx) {
        super(ctx);
    }

    String targetName = "";

    @Override
    public Value evaluate() {

        // An undefined argument draws nothing and raises no error.
        if (args[0].isUndefined()) return VoidValue.INSTANCE;
        if (args[1].isUndefined()) return VoidValue.INSTANCE;

        Value position = evaluateArgument(args[0]);
        // The second argument is cast without a type check, so it must evaluate to a StringValue.
        targetName = ((StringValue) args[1].evaluate()).value;

        // Only a list value is accepted as the position; any other type signals an error.
        if (position.getType() == 14) {
            origin.assign((PointListValue) position);

            // An origin that is still undefined after assignment ends evaluation without drawing.
            if (origin.isUndefined()) {
                return VoidValue.INSTANCE;
            }
            origin.normalize();

            PortImage image = (PortImage) kernel.getWorkspace().lookup(targetName);
            // An unknown image name draws nothing, signals no error and skips refresh.
            if (image != null) {
                width = image.getWidth();
                height = image.getHeight();
                refX = width / 2.f;
                refY = height / 2.f;

                applyParams();


                // Applied to an image pixel, the transform first translates by minus the
                // reference, then scales, then rotates by the negated rotation, so the reference
                // pixel lands at (0,0). Example: a 200×100 image with the default reference
                // (100,50) and scale 2 sends pixel (200,50) to (100,0) and then to (200,0) before
                // rotation.
                AffineTransform trf = AffineTransform.getRotateInstance(-rotation);
                trf.concatenate(AffineTransform.getScaleInstance(scaleX, scaleY));
                trf.concatenate(AffineTransform.getTranslateInstance(-refX, -refY));
                kernel.getPort().drawImageAt(origin, image.getImage(), new Transform(trf));
                // Restores the port state saved when an alpha parameter was applied.
                refresh();
            }
            return VoidValue.INSTANCE;
        }
        signalError();
        return VoidValue.INSTANCE;
    }

    protected void applyParams() {
        // Clears stateSaved before any parameter is read; saveState is called only when an alpha
        // parameter is present.
        stateSaved = false;

        // Defaults are restored on each call, so values from an earlier evaluation do not carry
        // over. Parameters are then read in list order, and a later one overrides an earlier one
        // for the same field, as angle and rotation do.
        rotation = 0.0;
        scaleX = scaleY = 1.0;
        refX = width / 2.f;
        refY = height / 2.f;

        ArrayList params = getParameters();
        Parameter param;
        String key;
        Value value;

        // value types: 2 number, 14 list, 13 string
        for (Object entry : params) {
            param = (Parameter) entry;
            key = param.getName();
            value = param.getValue();

            // A single number given for ref or scale applies to both axes.
            if (value.getType() == 2) {
                if ("alpha".equals(key)) {
                    saveState();
                    kernel.getPort().setAlpha(value.doubleValue());
                } else if ("angle".equals(key)) {
                    rotation = value.doubleValue();
                } else if ("rotation".equals(key)) {
                    rotation = value.doubleValue();
                } else if ("scale".equals(key)) {
                    scaleX = scaleY = value.doubleValue();
                } else if ("scalex".equals(key)) {
                    scaleX = value.doubleValue();
                } else if ("scaley".equals(key)) {
                    scaleY = value.doubleValue();
                } else if ("refx".equals(key)) {
                    refX = value.doubleValue();
                } else if ("refy".equals(key)) {
                    refY = value.doubleValue();
                } else if ("ref".equals(key)) {
                    refX = refY = value.doubleValue();
                }
            }
            // A real point splits into x and y: scale [2, 3] gives scaleX 2 and scaleY 3. Keys
            // other than ref and scale ignore point values.
            if (value.getType() == 14) {
                if (((PointListValue) value).isRealPoint()) {
                    if ("ref".equals(key)) {
                        refX = ((PointListValue) value).getPoint().xr;
                        refY = ((PointListValue) value).getPoint().yr;
                    } else if ("scale".equals(key)) {
                        scaleX = ((PointListValue) value).getPoint().xr;
                        scaleY = ((PointListValue) value).getPoint().yr;
                    }
                }
            }
            // Strings give pixel positions. ref first tries the two-letter codes, each a pair of
            // fractions of width and height passed to setRef; continue moves on to the next
            // parameter once one matches.
            if (value.getType() == 13) {
                if ("refx".equals(key)) {
                    refX = parseCoordinate(width, value.stringValue());
                } else if ("refy".equals(key)) {
                    refY = parseCoordinate(height, value.stringValue());
                } else if ("ref".equals(key)) {
                    String s = value.stringValue();

                    if (s.equals("lt")) {
                        setRef(0, 0);
                        continue;
                    }
                    if (s.equals("lm")) {
                        setRef(0, 0.5);
                        continue;
                    }
                    if (s.equals("lc")) {
                        setRef(0, 0.5);
                        continue;
                    }
                    if (s.equals("lb")) {
                        setRef(0, 1.0);
                        continue;
                    }

                    if (s.equals("mt")) {
                        setRef(0.5, 0.0);
                        continue;
                    }
                    if (s.equals("ct")) {
                        setRef(0.5, 0.0);
                        continue;
                    }
                    if (s.equals("mm")) {
                        setRef(0.5, 0.5);
                        continue;
                    }
                    if (s.equals("cc")) {
                        setRef(0.5, 0.5);
                        continue;
                    }
                    if (s.equals("mb")) {
                        setRef(0.5, 1.0);
                        continue;
                    }
                    if (s.equals("cb")) {
                        setRef(0.5, 1.0);
                        continue;
                    }
                    if (s.equals("rt")) {
                        setRef(1.0, 0.0);
                        continue;
                    }
                    if (s.equals("rm")) {
                        setRef(1.0, 0.5);
                        continue;
                    }
                    if (s.equals("rc")) {
                        setRef(1.0, 0.5);
                        continue;
                    }
                    if (s.equals("rb")) {
                        setRef(1.0, 1.0);
                        continue;
                    }

                    // Any other string is parsed once per axis: "25%" on a 200×100 image gives
                    // (50, 25).
                    refX = parseCoordinate(width, s);
                    refY = parseCoordinate(height, s);
                }
            }
        }
    }

    /**
     * Converts fractions of the image size to pixels: (1.0, 0.5) on a 200×100 image gives (200,
     * 50).
     */
    private void setRef(double rx, double ry) {
        this.refX = rx * width;
        this.refY = ry * height;
    }

    // Accepts a percentage, an alignment letter or a plain number.
    private double parseCoordinate(double dim, String s) {
        try {
            // Lowercasing lets upper-case letters match. The percentage test runs before the
            // first-letter tests.
            s = s.toLowerCase();

            if (s.endsWith("%")) {
                return Double.parseDouble(s.substring(0, s.length() - 1)) / 100 * dim;
            }
            // Only the first letter counts: "l" and "left" both give 0, and "c" gives half of dim.
            if (s.startsWith("l") || s.startsWith("t")) return 0;
            if (s.startsWith("m") || s.startsWith("c")) return dim / 2;
            if (s.startsWith("r") || s.startsWith("b")) return dim;

            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected void refresh() {
        restoreState();
    }
}
