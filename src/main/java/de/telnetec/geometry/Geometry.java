package de.telnetec.geometry;

/**
 * The construction a kernel works on; values are formatted against it.
 */
public class Geometry {
}
