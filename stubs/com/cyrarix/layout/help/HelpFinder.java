// Stand-in for the application's HelpFinder.
package com.cyrarix.layout.help;

import com.cyrarix.mig.html.layout.LayoutComponent;

/**
 * Finds the help ID of a component.
 */
public class HelpFinder {

	/** The help ID of that component, or of its nearest parent that has one; else null. */
	public static String findHelpId(LayoutComponent aComponent) {
		for (LayoutComponent theComponent = aComponent; theComponent != null; theComponent = theComponent.getParent()) {
			if (theComponent.getHelpId() != null) {
				return theComponent.getHelpId();
			}
		}
		return null;
	}
}
