// Stand-in for JamWiki's SearchEngine interface, with the members that the help implements.
package org.jamwiki;

import java.util.List;

import org.jamwiki.model.SearchResultEntry;
import org.jamwiki.model.Topic;

/**
 * The wiki's search index.
 */
public interface SearchEngine {

	/** Adds a topic and its links to the index. */
	void addToIndex(Topic aTopic, List<String> aLinks);

	/** Removes a topic from the index. */
	void deleteFromIndex(Topic aTopic);

	/** The topics that link to that topic. */
	List<SearchResultEntry> findLinkedTo(String aVirtualWiki, String aTopicName);

	/** The topics that hold that text. */
	List<SearchResultEntry> findResults(String aVirtualWiki, String aText);

	/** Builds the index anew. */
	void refreshIndex() throws Exception;
}
