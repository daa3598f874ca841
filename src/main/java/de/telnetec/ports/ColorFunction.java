/*
 * Port.drawColorPlot calls colorAt once per block, with the block's middle in world coordinates.
 */
package de.telnetec.ports;

import de.telnetec.math.Vec;

import java.awt.Color;

/**
 * Gives the colour of a colour plot at a point of the world.
 */
public interface ColorFunction {
	Color colorAt(Vec point);
}
