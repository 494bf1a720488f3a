// Stand-in for JamWiki's LogItem: the help's data handler only names it.
package org.jamwiki.model;

/**
 * JamWiki's LogItem.
 */
public class LogItem {
	// Nothing of it is used here.
}
