// Stand-in for the application's TabComponent.
package com.cyrarix.layout.component;

import com.cyrarix.mig.html.layout.LayoutComponent;

/**
 * A tab bar.
 */
public class TabComponent extends LayoutComponent {
	// The stand-in adds nothing.
}
