// Stand-in for JamWiki's WikiException.
package org.jamwiki;

/**
 * A failure of the wiki.
 */
public class WikiException extends Exception {
	// Nothing of it is used here.
}
