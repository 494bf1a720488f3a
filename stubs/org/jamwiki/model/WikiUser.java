// Stand-in for JamWiki's WikiUser: the help's data handler only names it.
package org.jamwiki.model;

/**
 * JamWiki's WikiUser.
 */
public class WikiUser {
	// Nothing of it is used here.
}
