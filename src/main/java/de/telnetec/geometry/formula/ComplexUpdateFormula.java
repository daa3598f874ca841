/*
 * Evaluates one argument. If it is a number, apply mutates a fresh newComplex in place using it,
 * and that complex is returned; otherwise the formula invalidates.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Complex;
import de.telnetec.math.Undefined;
import de.telnetec.math.Value;

public abstract class ComplexUpdateFormula extends Formula {
		protected ComplexUpdateFormula( FormulaContext context) {
			super(context);
		}

		@Override
		public Value evaluate() {

			Value c = eval(args[0]);
			if (c.getType() == 2) {
				Complex r = newComplex();
				apply(r, (Complex) c);
				return r;
			}
			invalidate();
			return Undefined.VALUE;
		}

		abstract void apply(Complex r, Complex right);
	}
