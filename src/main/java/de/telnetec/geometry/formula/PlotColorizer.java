/*
 * Turns a scene point into a plot color: red and green are its dehomogenized x and y clamped to
 * [0, 1], and blue is full.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Vec;
import de.telnetec.ports.ColorFunction;

import java.awt.Color;

class PlotColorizer implements ColorFunction {
    final PlotFormula owner;

    PlotColorizer(PlotFormula owner) {
        this.owner = owner;
    }

    public Color colorAt(Vec point) {
        // Dehomogenizing changes the passed point itself.
        point.dehomogenize();

        double r = owner.clamp(point.xi);
        double g = owner.clamp(point.yi);
        double b = 1.0;

        owner.alpha = 0.3;

        // Example: (0.25, 1.7) gives red 63, green 255 and blue 255.
        return ui.colorCache.getColor((int) (255 * r), (int) (255 * g), (int) (255 * b), owner.alpha);
    }
}
