// Stand-in for JamWiki's WikiFileVersion: the help's data handler only names it.
package org.jamwiki.model;

/**
 * JamWiki's WikiFileVersion.
 */
public class WikiFileVersion {
	// Nothing of it is used here.
}
