// Stand-in for JamWiki's Topic, with the members that the help uses.
package org.jamwiki.model;

/**
 * A page of a virtual wiki.
 */
public class Topic {

	private String name;

	private String virtualWiki;

	private String topicContent;

	/** Sets the name. */
	public void setName(String aName) {
		name = aName;
	}

	/** Sets the virtual wiki. */
	public void setVirtualWiki(String aVirtualWiki) {
		virtualWiki = aVirtualWiki;
	}

	/** The wiki markup. */
	public String getTopicContent() {
		return topicContent;
	}

	/** Sets the wiki markup. */
	public void setTopicContent(String aContent) {
		topicContent = aContent;
	}
}
