// Stand-in for the application's WindowComponent.
package com.cyrarix.layout.window;

import com.cyrarix.mig.html.layout.LayoutComponent;

/**
 * A window.
 */
public class WindowComponent extends LayoutComponent {
	// The stand-in adds nothing.
}
