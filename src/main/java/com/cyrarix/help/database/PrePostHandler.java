package com.cyrarix.help.database;

/**
 * Handler called before and after an import of a {@link JamWikiImporter}.
 * 
 */
public interface PrePostHandler {

	/**
	 * Called before import, can also clean old data.
	 */
	void preImport(JamWikiImporter importer);

	/**
	 * Called after import, can post process files.
	 */
	void postImport(JamWikiImporter importer);

}
