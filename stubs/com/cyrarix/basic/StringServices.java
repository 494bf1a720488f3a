// Stand-in for the application's StringServices: only what this module calls.
package com.cyrarix.basic;

/**
 * String helpers.
 */
public class StringServices {

	/** Whether that string is null or empty. */
	public static boolean isEmpty(String aString) {
		return aString == null || aString.isEmpty();
	}

	/** The trimmed, non-empty parts of that string between the separators. */
	public static String[] toArray(String aString, String aSeparator) {
		return java.util.Arrays.stream(aString.split(java.util.regex.Pattern.quote(aSeparator)))
			.map(String::trim).filter(s -> !s.isEmpty()).toArray(String[]::new);
	}
}
