// Stand-in for JamWiki's RoleMap: the help's data handler only names it.
package org.jamwiki.model;

/**
 * JamWiki's RoleMap.
 */
public class RoleMap {
	// Nothing of it is used here.
}
