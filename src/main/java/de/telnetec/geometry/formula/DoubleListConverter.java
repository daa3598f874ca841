package de.telnetec.geometry.formula;

import java.util.ArrayList;
import java.util.Iterator;

class DoubleListConverter extends ArgConverter {
	DoubleListConverter(ReflectFormula owner) {
		super(owner);
	}

	@Override
	ArrayList convert(de.telnetec.math.Value arg) {
		PointListValue pv = arg.toList();
		ArrayList list = new ArrayList();
		for (Iterator it = pv.iterator(); it.hasNext();) {
			de.telnetec.math.Value el = (de.telnetec.math.Value) it.next();
			list.add(el.toDouble());
		}
		return list;
	}
}
