/*
 * A Formula that is itself a Value holding one java.awt.Shape. evaluate, copy and simplify all
 * return this same instance, so every holder shares the shape field, and setShape is seen by all
 * of them. It has type code 19, prints as SHAPE and has empty source text.
 */
package de.telnetec.geometry.formula;

import de.telnetec.math.Value;

import java.awt.Shape;

/**********************************************************************/
/****                                                              ****/
/****                          ShapeValue                          ****/
/****                                                              ****/
/**********************************************************************/

public class ShapeValue extends Formula implements Value {

    /**
     * Null until setShape is called; getShape returns whatever was set last.
     */
    Shape shape=null;
    public void setShape(Shape shape){
	this.shape=shape;
    }
    public Shape getShape(){
	return shape;
    }
    public ShapeValue(FormulaContext parent) { super(parent); }

    @Override
    public int getType() { return 19; }
    @Override
    public String format(de.telnetec.geometry.Geometry g) { return asString();                           }
    @Override
    public boolean isNumeric() { return false;    }
    @Override
    public boolean isConstant() { return false;    }
    /**
     * False even when v is this same instance.
     */
    @Override
    public boolean isEqual(Value v) { return false;   }
    @Override
    public String asString() { return "SHAPE";}
    @Override
    public Value copy() { return this;     }
    @Override
    public Value evaluate() { return this;     }
    @Override
    public String getTypeName() { return "Shape";  }
    @Override
    public Value simplify() { return this;    }
    @Override
    public String toSource() { return "";  }
}
