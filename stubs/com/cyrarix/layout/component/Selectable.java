// Stand-in for the application's Selectable.
package com.cyrarix.layout.component;

/**
 * A component whose entries can be selected.
 */
public interface Selectable {

	/** Selects that entry; null selects nothing. */
	void setSelected(Object aSelection);
}
