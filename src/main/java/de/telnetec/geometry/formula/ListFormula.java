/*
 * Restricts child visits to the elements of a list value: each element goes to the inherited visit
 * in turn, and a non-list value visits nothing.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Value;

public class ListFormula extends ContainerFormula {

    public ListFormula(FormulaContext ctx) {
        super(ctx);
    }

    @Override
    protected void visitChildren(Value value) {
        if (value.getType() == 14) {
            PointListValue p = (PointListValue) value;

            for (int i = 0; i < p.size(); i++) super.visitChildren(p.get(i));
        }
    }
}
