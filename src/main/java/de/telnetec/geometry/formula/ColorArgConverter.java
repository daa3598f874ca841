/*
 * An element of type 11 supplies its own color. Any other value is read as a 3-vector whose real
 * parts become float red, green and blue, and java.awt.Color throws IllegalArgumentException
 * outside 0 to 1.
 */
package de.telnetec.geometry.formula;

import de.telnetec.geometry.PGElement;
import de.telnetec.math.Vec;

import java.awt.Color;

class ColorArgConverter extends ArgConverter {
	ColorArgConverter(ReflectFormula owner) {
		super(owner);
	}

	@Override
	Color convert(de.telnetec.math.Value arg) {
		if (arg.getType() == 11)
			return ((PGElement) arg).getColor();
		else {
			Vec v = arg.toList().toVec3();
			return new Color((float) v.xr, (float) v.yr, (float) v.zr);
		}
	}
}
