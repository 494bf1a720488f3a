// Stand-in for JamWiki's RecentChange: the help's data handler only names it.
package org.jamwiki.model;

/**
 * JamWiki's RecentChange.
 */
public class RecentChange {
	// Nothing of it is used here.
}
