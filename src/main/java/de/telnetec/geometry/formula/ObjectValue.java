/*
 * Wraps any object as a value of type 15; the object is kept by reference, and a null object
 * prints as "null" through String.valueOf.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Value;

/**
 * Any Java object a plugin hands back, kept so that it can be passed back to a plugin.
 */
public class ObjectValue implements Value {
	private final Object object;

	public ObjectValue(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}

	public int getType() {
		return 15;
	}

	public String asString() {
		return String.valueOf(object);
	}
}
