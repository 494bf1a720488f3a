// Stand-in for the application's Logger: prints each message with its level and class.
package com.cyrarix.basic;

/**
 * Logs messages on the standard error.
 */
public class Logger {

	/** Logs an information. */
	public static void info(String aMessage, Class<?> aCaller) {
		log("INFO", aMessage, null, aCaller);
	}

	/** Logs a warning. */
	public static void warn(String aMessage, Class<?> aCaller) {
		log("WARN", aMessage, null, aCaller);
	}

	/** Logs a warning with its cause. */
	public static void warn(String aMessage, Throwable anException, Class<?> aCaller) {
		log("WARN", aMessage, anException, aCaller);
	}

	/** Logs an error with its cause. */
	public static void error(String aMessage, Throwable anException, Class<?> aCaller) {
		log("ERROR", aMessage, anException, aCaller);
	}

	private static void log(String aLevel, String aMessage, Throwable anException, Class<?> aCaller) {
		System.err.println(aLevel + " " + aCaller.getName() + ": " + aMessage + (anException == null ? "" : " (" + anException + ")"));
	}
}
