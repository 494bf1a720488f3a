// Stand-in for the application's ThemeImage: an image of the theme, by name.
package com.cyrarix.layout.basic;

/**
 * An image of the theme.
 */
public class ThemeImage {

	private final String name;

	/** The image of that name. */
	public ThemeImage(String aName) {
		name = aName;
	}

	@Override
	public String toString() {
		return name;
	}
}
