// Stand-in for JamWiki's WikiGroup: the help's data handler only names it.
package org.jamwiki.model;

/**
 * JamWiki's WikiGroup.
 */
public class WikiGroup {
	// Nothing of it is used here.
}
