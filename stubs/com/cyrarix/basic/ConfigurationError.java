// Stand-in for the application's ConfigurationError.
package com.cyrarix.basic;

/**
 * A configuration that the application cannot run with.
 */
public class ConfigurationError extends Error {

	/** A configuration error with that message. */
	public ConfigurationError(String aMessage) {
		super(aMessage);
	}
}
