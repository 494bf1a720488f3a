// Stand-in for the application's DisplayContext.
package com.cyrarix.layout;

/**
 * The context that a UI request is displayed in.
 */
public class DisplayContext {
	// Nothing of it is used here.
}
