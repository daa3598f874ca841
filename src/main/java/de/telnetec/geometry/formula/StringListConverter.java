/*
 * Reads the argument as a list and stores each element's asString, in order, in a new ArrayList.
 * An empty list yields an empty ArrayList.
 */
package de.telnetec.geometry.formula;

import java.util.ArrayList;
import java.util.Iterator;

class StringListConverter extends ArgConverter {
	StringListConverter(ReflectFormula owner) {
		super(owner);
	}

	@Override
	ArrayList convert(de.telnetec.math.Value arg) {
		PointListValue pv = arg.toList();
		ArrayList list = new ArrayList();
		for (Iterator it = pv.iterator(); it.hasNext();) {
			de.telnetec.math.Value el = (de.telnetec.math.Value) it.next();
			list.add(el.asString());
		}
		return list;
	}
}
