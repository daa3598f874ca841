/*
 * A value of type 11 is wrapped with its own kernel as a CindyObject. Any other value reaches the
 * plugin as null.
 */
package de.telnetec.geometry.formula;

import de.telnetec.api.CindyObject;
import de.telnetec.geometry.PGElement;

class CindyObjectConverter extends ArgConverter {
	CindyObjectConverter(ReflectFormula owner) {
		super(owner);
	}

	@Override
	CindyObject convert(de.telnetec.math.Value arg) {
		if (arg.getType() == 11) {
			PGElement p = (PGElement) arg;
			return new CindyObject(p.kernel, p);
		} else
			return null;
	}
}
