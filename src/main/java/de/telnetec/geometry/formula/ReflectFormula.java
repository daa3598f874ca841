/*
 * Calls a plugin method by reflection. The constructor picks one ArgConverter per declared
 * parameter, by parameter type and in parameter order. evaluate first hands the named parameters
 * to the plugin through setParameters, then evaluates and converts each positional argument,
 * invokes the method and turns the returned object back into a Value through wrap. args must hold
 * at least as many entries as the method has parameters.
 */
package de.telnetec.geometry.formula;

import de.telnetec.api.CindyObject;
import de.telnetec.math.Complex;
import de.telnetec.math.Undefined;
import de.telnetec.math.Value;
import de.telnetec.math.Vec;

import java.awt.Color;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

public class ReflectFormula extends Formula {

	public ReflectFormula( FormulaContext context, Method method,
			de.telnetec.api.cs.Plugin plugin) {
		super(context);
		this.method = method;
		target = plugin;
		converters = new ArrayList();
		Class types[] = method.getParameterTypes();
		Type genericTypes[] = method.getGenericParameterTypes();
		paramCount = types.length;
		for (int i = 0; i < types.length; i++) {
			Class c = types[i];
			ArgConverter a = null;
			// isAssignableFrom on a primitive class matches only that primitive, so each test
			// names both it and its box. The first matching branch wins.
			if (double.class.isAssignableFrom(c)
					|| Double.class.isAssignableFrom(c)) {
				a = new DoubleConverter(this);
			} else if (int.class.isAssignableFrom(c)
					|| Integer.class.isAssignableFrom(c)) {
				a = new IntConverter(this);
			} else if (float.class.isAssignableFrom(c)
					|| Float.class.isAssignableFrom(c)) {
				a = new FloatConverter(this);
			} else if (boolean.class.isAssignableFrom(c)
					|| Boolean.class.isAssignableFrom(c)) {
				a = new BooleanArgConverter(this);
			} else if (String.class.isAssignableFrom(c)) {
				a = new StringConverter(this);
			} else if (Color.class.isAssignableFrom(c)) {
				a = new ColorArgConverter(this);
			} else if (CindyObject.class.isAssignableFrom(c)) {
				a = new CindyObjectConverter(this);
			} else if (Vec.class.isAssignableFrom(c)) {
				a = new VecConverter(this);
			} else if (ArrayList.class.isAssignableFrom(c)) {
				try {
					ParameterizedType f = (ParameterizedType) genericTypes[i];
					if (f.getActualTypeArguments()[0] == Double.class) {
						a = new DoubleListConverter(this);
					}
					if (f.getActualTypeArguments()[0] == Vec.class) {
						a = new VecListConverter(this);
					}
					if (f.getActualTypeArguments()[0] == String.class) {
						a = new StringListConverter(this);
					}

				} catch (Exception ex) {
				}

			}
			if (a == null)
				a = new ObjectConverter(this);
			converters.add(a);
		}
	}

	@Override
	public Value evaluate() {

		// named parameters are handed to the plugin before the call
		namedParams.clear();
		for (int i = 0; i < getParams().size(); i++) {
			Parameter p = (Parameter) getParams().get(i);
			String name = p.getName();
			Value val = p.args[0].evaluate();
			// Numbers go in as Double, text as String, booleans as Boolean, and type 14 lists as a
			// double[3] of real parts when toVec3 is non-null. Other types are skipped.
			if (val.getType() == 2)
				namedParams.put(name, val.toDouble());
			else if (val.getType() == 13)
				namedParams.put(name, ((StringValue) val).getValue());
			else if (val.getType() == 1)
				namedParams.put(name, val.toBoolean());
			else if (val.getType() == 14) {
				Vec vresult = ((PointListValue) val).toVec3();
				if (vresult != null) {
					double result[] = { vresult.xr, vresult.yr, vresult.zr };
					namedParams.put(name, result);
				}
			}
		}

		target.setParameters(namedParams);
		Object result;
		try {
			Object params[] = new Object[paramCount];
			for (int i = 0; i < converters.size(); i++) {
				params[i] = ((ArgConverter) converters.get(i)).convert(args[i].evaluate());
			}
			// Exceptions thrown inside the plugin arrive wrapped in InvocationTargetException.
			// Both caught cases print traces and yield Undefined, while exceptions from converters
			// or an IllegalArgumentException from invoke reach the caller.
			result = method.invoke(target, params);
		} catch (IllegalAccessException e) {
			e.printStackTrace(System.err);
			return Undefined.VALUE;
		} catch (InvocationTargetException e) {
			e.printStackTrace(System.err);
			e.getTargetException().printStackTrace(System.err);
			return Undefined.VALUE;
		}
		return wrap(result);
	}

	private Hashtable namedParams = new Hashtable();

	private Method method;
	private de.telnetec.api.cs.Plugin target;

	private ArrayList converters;
	private int paramCount;

	/**
	 * Tests are tried in order: null gives Undefined, a Number gives a real Complex, for example
	 * Integer 3 gives 3, and a CindyObject gives its toValue. A Collection becomes a list with
	 * each element wrapped recursively. An array is copied into an ArrayList and wrapped as a
	 * Collection, so double[]{1, 2} gives a list of two numbers. Text becomes a StringValue, and
	 * anything else becomes an ObjectValue.
	 */
	private Value wrap(Object result) {
		if (result == null)
			return Undefined.VALUE;
		if (result instanceof Number)
			return new Complex(((Number) result).doubleValue());
		if (result instanceof de.telnetec.api.CindyObject)
			return ((CindyObject) result).toValue();
		if (result instanceof Collection) {
			Collection list = (Collection) result;
			PointListValue v = new PointListValue();
			for (Iterator i = list.iterator(); i.hasNext();) {
				Value value = wrap(i.next());
				v.add(value);
			}
			return v;
		}
		if (result.getClass().isArray()) {
			ArrayList elements = new ArrayList();
			for (int i = 0; i < Array.getLength(result); i++)
				elements.add(Array.get(result, i));
			return wrap(elements);
		}
		if (result instanceof String) {
			return new StringValue(context, result.toString());
		}

		return new ObjectValue(result);
	}
}
