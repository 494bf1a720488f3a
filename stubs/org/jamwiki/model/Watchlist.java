// Stand-in for JamWiki's Watchlist: the help's data handler only names it.
package org.jamwiki.model;

/**
 * JamWiki's Watchlist.
 */
public class Watchlist {
	// Nothing of it is used here.
}
