// Stand-in for JamWiki's Pagination: the help's data handler only names it.
package org.jamwiki.utils;

/**
 * A page of a long list.
 */
public class Pagination {
	// Nothing of it is used here.
}
