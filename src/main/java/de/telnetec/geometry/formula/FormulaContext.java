/*
 * Ties formulas to one kernel, fixed at construction, and to one log4j logger; Logger.getLogger
 * gives the same logger for the same name, so all contexts share it.
 */
package de.telnetec.geometry.formula;

import de.telnetec.geometry.Kernel;

import org.apache.log4j.Logger;

/**
 * Where formulas are made: the kernel they run on and the log they report to.
 */
public class FormulaContext {
	private final Kernel kernel;
	private final Logger log = Logger.getLogger("de.telnetec.geometry.formula");

	public FormulaContext(Kernel kernel) {
		this.kernel = kernel;
	}

	public Kernel getKernel() {
		return kernel;
	}

	public Logger getLog() {
		return log;
	}
}
