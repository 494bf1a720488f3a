// Stand-in for the application's tree component: it keeps its selection.
package com.cyrarix.layout.component;

import com.cyrarix.mig.html.layout.LayoutComponent;

/**
 * A tree.
 */
public class TreeComponent extends LayoutComponent implements Selectable {

	private Object selected;

	@Override
	public void setSelected(Object aSelection) {
		selected = aSelection;
	}

	/** The selected entry, or null. */
	public Object getSelected() {
		return selected;
	}
}
