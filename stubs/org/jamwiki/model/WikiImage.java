// Stand-in for JamWiki's WikiImage.
package org.jamwiki.model;

/**
 * A file that is an image.
 */
public class WikiImage extends WikiFile {
	// Nothing beyond WikiFile is used here.
}
