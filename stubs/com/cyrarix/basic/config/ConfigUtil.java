// Stand-in for the application's ConfigUtil: only what this module calls.
package com.cyrarix.basic.config;

import com.cyrarix.basic.StringServices;

import java.util.Properties;

/**
 * Reads values from a configuration.
 */
public class ConfigUtil {

	/** The value of that key, or the default where it is empty. */
	public static String getString(Properties someProps, String aKey, String aDefault) throws ConfigurationException {
		String theValue = someProps.getProperty(aKey);
		return StringServices.isEmpty(theValue) ? aDefault : theValue;
	}

	/**
	 * A new instance of the class that the key names, else of the default class, made with its
	 * constructor without arguments.
	 */
	public static <T> T getInstanceWithClassDefault(Class<T> aType, Properties someProps, String aKey, Class<? extends T> aDefault) throws ConfigurationException {
		String theName = getString(someProps, aKey, aDefault.getName());
		try {
			return aType.cast(Class.forName(theName).getDeclaredConstructor().newInstance());
		} catch (ReflectiveOperationException | ClassCastException ex) {
			throw new ConfigurationException("Cannot create " + aKey + " " + theName, ex);
		}
	}
}
