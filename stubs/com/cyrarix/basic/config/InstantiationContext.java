// Stand-in for the application's InstantiationContext, which its configured objects are created in.
package com.cyrarix.basic.config;

/**
 * The context that configured objects are created in.
 */
public interface InstantiationContext {
	// Nothing of it is used here.
}
