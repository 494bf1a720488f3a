// Stand-in for the application's ArrayUtil: only what this module calls.
package com.cyrarix.basic;

/**
 * Array constants.
 */
public class ArrayUtil {

	/** The empty String array. */
	public static final String[] EMPTY_STRING_ARRAY = new String[0];
}
