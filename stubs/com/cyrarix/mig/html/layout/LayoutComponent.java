// Stand-in for the application's LayoutComponent: a node of its UI, which may carry a help ID.
package com.cyrarix.mig.html.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A component of the UI.
 */
public class LayoutComponent {

	private final List<LayoutComponent> children = new ArrayList<>();

	private LayoutComponent parent;

	private String helpId;

	/** The child at that index. */
	public LayoutComponent getChild(int anIndex) {
		return children.get(anIndex);
	}

	/** Adds that child. */
	public void addChild(LayoutComponent aChild) {
		aChild.parent = this;
		children.add(aChild);
	}

	/** The parent, or null. */
	public LayoutComponent getParent() {
		return parent;
	}

	/** The main layout that holds this component: its topmost parent. */
	public LayoutComponent getMainLayout() {
		return parent == null ? this : parent.getMainLayout();
	}

	/** The help ID, or null. */
	public String getHelpId() {
		return helpId;
	}

	/** Sets the help ID. */
	public void setHelpId(String aHelpId) {
		helpId = aHelpId;
	}
}
