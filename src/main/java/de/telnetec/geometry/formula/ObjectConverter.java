/*
 * Fallback converter: type 15 is unwrapped to its held object, and any other value is passed as
 * the Value itself.
 */
package de.telnetec.geometry.formula;

class ObjectConverter extends ArgConverter {
	ObjectConverter(ReflectFormula owner) {
		super(owner);
	}

	@Override
	Object convert(de.telnetec.math.Value arg) {
		if (arg.getType() == 15)
			return ((ObjectValue) arg).getObject();
		else
			return arg;
	}
}
