// Stand-in for the application's ConfigurationException.
package com.cyrarix.basic.config;

/**
 * A configured value that cannot be used.
 */
public class ConfigurationException extends Exception {

	/** An exception with that message and cause. */
	public ConfigurationException(String aMessage, Throwable aCause) {
		super(aMessage, aCause);
	}
}
