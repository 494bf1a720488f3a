// Stand-in for the application's TLContext: the user's locale is the JVM's default.
package com.cyrarix.util;

import java.util.Locale;

/**
 * The context of the current user.
 */
public class TLContext {

	/** The user's locale. */
	public static Locale getLocale() {
		return Locale.getDefault();
	}
}
