// Stand-in for JamWiki's TopicVersion: the help's data handler only names it.
package org.jamwiki.model;

/**
 * JamWiki's TopicVersion.
 */
public class TopicVersion {
	// Nothing of it is used here.
}
