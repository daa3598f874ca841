package de.telnetec.geometry.formula;

import de.telnetec.math.Value;

public class ListFormula extends ContainerFormula {

    public ListFormula(FormulaContext ctx) {
        super(ctx);
    }

    @Override
    protected void visitChildren(Value gd) {
        final Value gd2 = gd;

        // Only a list has children visited, one per element in order. Other values visit nothing.
        if (gd2.getType() == 14) {
            PointListValue p = ((PointListValue) (gd2));

            for (int i = 0; i < p.size(); i++) super.visitChildren((Value) (p.get(i)));
        }
    }
}
