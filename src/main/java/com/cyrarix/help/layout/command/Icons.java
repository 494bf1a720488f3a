/*
 * Holds the help theme image, which initConstants fills in when the class loads.
 */
package com.cyrarix.help.layout.command;

import com.cyrarix.layout.basic.IconsBase;
import com.cyrarix.layout.basic.ThemeImage;

/**
 * Icons for help
 */
public class Icons extends IconsBase {

	public static ThemeImage HELP;

	static {
		initConstants(Icons.class);
	}
}
