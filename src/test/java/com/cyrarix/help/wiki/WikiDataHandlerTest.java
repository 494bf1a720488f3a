/*
 * Tests WikiDataHandler in two ways. resolveFileType is checked on pairs of a name and a numeric
 * code. The lookups of topics, virtual wikis and files are checked on a store that the importer
 * tool has filled.
 */
package com.cyrarix.help.wiki;

import static com.cyrarix.help.wiki.WikiDataHandler.TYPE_FILE;
import static com.cyrarix.help.wiki.WikiDataHandler.TYPE_TEMPLATE;
import static com.cyrarix.help.wiki.WikiDataHandler.TYPE_TEXT;
import static com.cyrarix.help.wiki.WikiDataHandler.TYPE_USER;
import static com.cyrarix.help.wiki.WikiDataHandler.resolveFileType;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyrarix.help.database.JamWikiImporterMainTest;

import java.nio.file.Files;
import java.nio.file.Path;

import org.jamwiki.model.WikiFile;
import org.jamwiki.model.WikiImage;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests {@link WikiDataHandler} on an imported wiki store.
 */
public class WikiDataHandlerTest {

	@Test
	public void resolveFileTypeByCodeAndPrefix() {
		assertEquals(TYPE_TEXT, resolveFileType("Start", 1));
		assertEquals(TYPE_USER, resolveFileType("User:Admin", 1));
		// Code 2 gives a template despite the User: prefix, so a known code wins over the prefix.
		assertEquals(TYPE_TEMPLATE, resolveFileType("User:Box", 2));
		assertEquals(TYPE_FILE, resolveFileType("Logo", 4));
		// Codes 4 and 6 both resolve to a file.
		assertEquals(TYPE_FILE, resolveFileType("Manual", 6));
		// An unknown code goes by the prefix.
		assertEquals(TYPE_FILE, resolveFileType("Image:logo.png", -1));
		assertEquals(TYPE_USER, resolveFileType("User:Admin", 3));
		assertEquals(TYPE_TEXT, resolveFileType("Comment:Start", -1));
		// A null name is rejected even with a known code.
		assertThrows(IllegalArgumentException.class, () -> resolveFileType(null, 1));
	}

	@Test
	public void lookups(@TempDir Path aWebapp) throws Exception {
		// The store is only imported, not generated. The handler then reads the stores that this
		// run set up.
		JamWikiImporterMainTest.run(JamWikiImporterMainTest.createWebapp(aWebapp, "jamWikiImageBasePath=files"), "-i");
		WikiDataHandler theHandler = new WikiDataHandler();
		// A subpage is looked up by its full name with '/'.
		assertTrue(theHandler.lookupTopic("en", "Page/Sub", false, null).getTopicContent().startsWith("A subpage"));
		assertNull(theHandler.lookupTopic("en", "Missing", false, null));
		// An unknown virtual wiki gives null, not an exception.
		assertNull(theHandler.lookupTopic("fr", "Start", false, null));
		assertEquals("de", theHandler.lookupVirtualWiki("de").getName());
		assertNull(theHandler.lookupVirtualWiki("fr"));

		// The file is looked up by its namespaced name. Its URL is relative to the image store,
		// and HelpParser joins it to that directory.
		WikiFile theFile = theHandler.lookupWikiFile("en", "Image:logo.png");
		assertTrue(theFile instanceof WikiImage);
		assertEquals("logo.png", theFile.getUrl());
		assertNull(theHandler.lookupWikiFile("en", "Image:gone.png"));
		// An entry whose file is gone.
		Files.delete(aWebapp.resolve("help/images/logo.png"));
		// The entry is still in the wiki store, but the lookup also checks the image file, so
		// HelpParser would print the name as plain text.
		assertNull(theHandler.lookupWikiFile("en", "Image:logo.png"));
	}
}
