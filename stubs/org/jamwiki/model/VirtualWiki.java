// Stand-in for JamWiki's VirtualWiki, with the members that the help uses.
package org.jamwiki.model;

/**
 * A virtual wiki; the help names each after its locale.
 */
public class VirtualWiki {

	private String name;

	/** The name. */
	public String getName() {
		return name;
	}

	/** Sets the name. */
	public void setName(String aName) {
		name = aName;
	}
}
