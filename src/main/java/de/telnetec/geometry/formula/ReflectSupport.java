/*
 * An empty package-private class with no members.
 */
package de.telnetec.geometry.formula;

class ReflectSupport {
}
