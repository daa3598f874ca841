package de.telnetec.api.cs;

import java.util.Hashtable;

/**
 * What a plugin writer implements; the script calls the plugin's public methods.
 */
public interface Plugin {
	/**
	 * Hands over the named parameters of a call, name to value, before the call.
	 */
	void setParameters(Hashtable parameters);
}
