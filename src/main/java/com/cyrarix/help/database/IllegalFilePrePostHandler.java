package com.cyrarix.help.database;

import com.cyrarix.basic.Logger;
import com.cyrarix.help.wiki.WikiDataHandler;
import com.cyrarix.help.wiki.WikiEnvironment;
import com.cyrarix.help.wiki.WikiFileUtil;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The default {@link PrePostHandler}: after the import, removes the files that don't belong in
 * the help, the comment pages that users added to a page (named with
 * {@link WikiDataHandler#TYPE_JAMWIKI_COMMENT_PREFIX}), which the import takes as text.
 */
public class IllegalFilePrePostHandler implements PrePostHandler {

	/**
	 * Nothing to do: the importer deletes the old data itself.
	 */
	@Override
	public void preImport(JamWikiImporter importer) {
		// The old data is already deleted.
	}

	/**
	 * Removes the comment pages from the wiki store.
	 */
	@Override
	public void postImport(JamWikiImporter importer) {
		WikiFileUtil theStore = WikiEnvironment.getWikiFileStore();
		try {
			for (String theWiki : theStore.getNamespaces()) {
				for (String theName : theStore.getNames(theWiki)) {
					if (theName.startsWith(WikiDataHandler.TYPE_JAMWIKI_COMMENT_PREFIX) && theStore.getFile(theWiki, theName).delete()) {
						Logger.info("Removed " + theWiki + "/" + theName, IllegalFilePrePostHandler.class);
					}
				}
			}
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}
}
