// Stand-in for JamWiki's WikiFile, with the members that the help uses.
package org.jamwiki.model;

/**
 * A file of a virtual wiki.
 */
public class WikiFile {

	private String fileName;

	private String virtualWiki;

	private String url;

	/** Sets the file's topic name. */
	public void setFileName(String aFileName) {
		fileName = aFileName;
	}

	/** Sets the virtual wiki. */
	public void setVirtualWiki(String aVirtualWiki) {
		virtualWiki = aVirtualWiki;
	}

	/** The file's name in the image store. */
	public String getUrl() {
		return url;
	}

	/** Sets the file's name in the image store. */
	public void setUrl(String aUrl) {
		url = aUrl;
	}
}
