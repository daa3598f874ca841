/*
 * Wraps one construction element for plugin code; toValue returns that same PGElement, itself a
 * Value, so scripts see the element unchanged.
 */
package de.telnetec.api;

import de.telnetec.geometry.Kernel;
import de.telnetec.geometry.PGElement;
import de.telnetec.math.Value;

/**
 * An element of the construction as plugin code sees it.
 */
public class CindyObject {
	private final PGElement element;

	public CindyObject(Kernel kernel, PGElement element) {
		this.element = element;
	}

	/**
	 * The element, as the script sees it.
	 */
	public Value toValue() {
		return element;
	}
}
