// Stand-in for the application's BoundLayout.
package com.cyrarix.tool.boundsec;

import com.cyrarix.mig.html.layout.LayoutComponent;

/**
 * A layout of bound components.
 */
public class BoundLayout extends LayoutComponent {
	// The stand-in adds nothing.
}
