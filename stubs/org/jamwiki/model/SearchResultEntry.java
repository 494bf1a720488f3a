// Stand-in for JamWiki's SearchResultEntry: the help's data handler only names it.
package org.jamwiki.model;

/**
 * JamWiki's SearchResultEntry.
 */
public class SearchResultEntry {
	// Nothing of it is used here.
}
