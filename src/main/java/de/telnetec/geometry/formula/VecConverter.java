/*
 * Turns a list argument into a Vec: [3, 4] becomes (3, 4, 1), and a lone number gives NaN
 * coordinates.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Vec;

class VecConverter extends ArgConverter {
	VecConverter(ReflectFormula owner) {
		super(owner);
	}

	@Override
	Vec convert(de.telnetec.math.Value arg) {
		return arg.toList().toVec();
	}
}
