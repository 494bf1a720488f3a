// Stand-in for JamWiki's Role: the help's data handler only names it.
package org.jamwiki.model;

/**
 * JamWiki's Role.
 */
public class Role {
	// Nothing of it is used here.
}
