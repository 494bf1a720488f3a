// Stand-in for JamWiki's Environment: the one set of JamWiki's settings.
package org.jamwiki;

import java.util.Properties;

/**
 * JamWiki's settings.
 */
public class Environment {

	private static final Properties PROPERTIES = new Properties();

	/** The settings, which WikiBase creates the engine's parts from. */
	public static Properties getInstance() {
		return PROPERTIES;
	}
}
