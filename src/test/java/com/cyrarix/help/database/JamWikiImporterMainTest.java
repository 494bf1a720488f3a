/*
 * Tests the command-line importer end to end on a webapp in a temporary directory. createWebapp
 * writes the importer's properties, with an in-memory H2 database that runs the SQL script of
 * stubs/jamwiki, and copies the image that the database names. run passes "-w" with the webapp and
 * one string of options. The tests cover import, page and manual generation, the clean and delete
 * options, the choice of virtual wikis, failures and the usage text. Other test classes call
 * createWebapp and run to get generated help.
 */
package com.cyrarix.help.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyrarix.basic.ConfigurationError;
import com.cyrarix.basic.FileManager;
import com.cyrarix.help.wiki.WikiEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.SQLException;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests {@link JamWikiImporterMain} on the JamWiki database of stubs/jamwiki.
 */
public class JamWikiImporterMainTest {

	/**
	 * JUnit gives each test method a fresh directory here. Tests that need several webapps put
	 * them in subdirectories of it.
	 */
	@TempDir
	Path webapp;

	/**
	 * Sets up a webapp with the importer's configuration, on the database of stubs/jamwiki, and
	 * its files.
	 */
	public static Path createWebapp(Path aWebapp, String someProperties) throws IOException {
		// The file is named after the importer's full class name, under WEB-INF/conf, which is
		// where Configuration.getConfiguration looks below the FileManager's webapp.
		Path theConf = aWebapp.resolve("WEB-INF/conf/" + JamWikiImporter.class.getName() + ".properties");
		Files.createDirectories(theConf.getParent());
		// someProperties comes after the first url line. Properties.load keeps the last value of a
		// repeated key, so a url in someProperties replaces this one, as in importErrors. The
		// script path is relative to the working directory.
		Files.writeString(theConf, "url=jdbc:h2:mem:;INIT=RUNSCRIPT FROM 'stubs/jamwiki/jamwiki.sql'\n" + someProperties);
		// The image goes under "files", so it is found only with jamWikiImageBasePath=files, which
		// the callers pass.
		Path theImage = aWebapp.resolve("files/2026/logo.png");
		Files.createDirectories(theImage.getParent());
		Files.copy(Paths.get("stubs/jamwiki/files/2026/logo.png"), theImage);
		return aWebapp;
	}

	/**
	 * Runs the tool with those options on that webapp.
	 */
	public static void run(Path aWebapp, String anOptions) throws Exception {
		// All the options travel as one argument, so combined flags such as "-cGg" reach the tool
		// as a single token.
		JamWikiImporterMain.main(new String[] {"-w", aWebapp.toString(), anOptions});
	}

	/**
	 * Only regular files are listed, so empty directories never show. The relative paths are
	 * sorted as strings, so "Page Two.wiki" comes before "Page.wiki" because a space sorts below
	 * '.'.
	 */
	private static List<String> files(Path aDir) throws IOException {
		try (Stream<Path> thePaths = Files.walk(aDir)) {
			return thePaths.filter(Files::isRegularFile).map(aPath -> aDir.relativize(aPath).toString()).sorted().collect(Collectors.toList());
		}
	}

	@Test
	public void importGenerateAndClean() throws Exception {
		run(createWebapp(webapp, "jamWikiImageBasePath=files"), "-i");
		// No template, user page, deleted topic, comment, or file whose source is missing.
		assertEquals(List.of("Image:logo.png.wiki", "Page Two.wiki", "Page.wiki", "Page/Sub.wiki", "Start.wiki"), files(webapp.resolve("help/wiki/en")));
		assertEquals(List.of("Seite.wiki", "Start.wiki"), files(webapp.resolve("help/wiki/de")));
		// The image entry keeps its namespaced name in the wiki store, while the image itself is
		// copied to help/images.
		assertTrue(Files.isRegularFile(webapp.resolve("help/images/logo.png")));

		// The steps run in their own order: clean after generating.
		run(webapp, "-cGg");
		// The clean step removed the whole wiki store, even though it came first in the options.
		assertFalse(Files.exists(webapp.resolve("help/wiki")));
		Path theHtml = webapp.resolve("help/html");
		// There is no Image:logo.png.html, because HelpGenerator.getPages keeps only names that
		// resolve to TYPE_TEXT.
		assertEquals(List.of("Page Two.html", "Page.html", "Page/Sub.html", "Start.html"), files(theHtml.resolve("en")));
		String theStart = Files.readString(theHtml.resolve("en/Start.html"));
		// HelpParser.relative builds a URI from the path, so the space in "Page Two" is encoded as
		// %20.
		assertTrue(theStart.contains("<a href=\"Page%20Two.html\">Page Two</a>"), theStart);
		// There is no stored "Missing" topic, so that link stays plain text.
		assertTrue(theStart.contains("<a href=\"Page/Sub.html\">subpage</a>. Missing is not"), theStart);
		// Start.html lies in help/html/en and the images in help/images, so the relative path
		// climbs two levels.
		assertTrue(theStart.contains("<img src=\"../../images/logo.png\""), theStart);
		String theSub = Files.readString(theHtml.resolve("en/Page/Sub.html"));
		// Sub.html is one folder deeper than Start.html, so both the page link and the image path
		// gain one more "../".
		assertTrue(theSub.contains("<a href=\"../Start.html\">") && theSub.contains("<img src=\"../../../images/logo.png\""), theSub);

		String theManual = Files.readString(theHtml.resolve("en.html"));
		// A page before its subpages, then the names in order.
		int thePage = theManual.indexOf("<h1>Page</h1>");
		int theSubpage = theManual.indexOf("<h1>Page/Sub</h1>");
		int theNext = theManual.indexOf("<h1>Page Two</h1>");
		// getNames sorts with '/' replaced by '\0'. That makes "Page\0Sub" sort after "Page",
		// which is its prefix, and before "Page Two", since '\0' is below the space.
		assertTrue(thePage >= 0 && thePage < theSubpage && theSubpage < theNext && theNext < theManual.indexOf("<h1>Start</h1>"), theManual);
		// The manual lies in help/html itself, so its links keep the "en/" folder.
		assertTrue(theManual.contains("<a href=\"en/Page/Sub.html\">"), theManual);
		assertTrue(Files.readString(theHtml.resolve("de.html")).contains("<h1>Seite</h1>"));
	}

	@Test
	public void deleteOptions() throws Exception {
		run(createWebapp(webapp, "jamWikiImageBasePath=files"), "-ig");
		// -d removes only the imported wiki files. The generated pages and the copied images stay.
		run(webapp, "-d");
		assertFalse(Files.exists(webapp.resolve("help/wiki")));
		assertTrue(Files.exists(webapp.resolve("help/html/en/Start.html")));
		assertTrue(Files.exists(webapp.resolve("help/images/logo.png")));

		run(webapp, "-D");
		// files() would throw if help were gone, so this also expects the help directory to
		// remain, with no files in it.
		assertEquals(List.of(), files(webapp.resolve("help")));
	}

	@Test
	public void virtualWikis() throws Exception {
		// Each import gets its own webapp, and the assertions read the stores of the last run.
		run(createWebapp(webapp.resolve("list"), "jamWikiImageBasePath=files\nvirtualWikis=de"), "-i");
		assertEquals(List.of("de"), WikiEnvironment.getWikiFileStore().getNamespaces());
		assertNull(JamWikiImporter.getDefaultWiki());

		// The default wiki is imported even though the list names only de.
		run(createWebapp(webapp.resolve("default"), "jamWikiImageBasePath=files\nvirtualWikis=de\ndefaultWiki=en"), "-i");
		assertEquals(List.of("de", "en"), WikiEnvironment.getWikiFileStore().getNamespaces());
		assertEquals("en", JamWikiImporter.getDefaultWiki());

		// With no list, all virtual wikis, not only the default one.
		run(createWebapp(webapp.resolve("all"), "jamWikiImageBasePath=files\ndefaultWiki=de"), "-i");
		assertEquals(List.of("de", "en"), WikiEnvironment.getWikiFileStore().getNamespaces());
	}

	@Test
	public void importErrors() throws Exception {
		// There is no jamWikiImageBasePath in this configuration, and the import is expected to
		// fail with a ConfigurationError.
		createWebapp(webapp.resolve("noImages"), "virtualWikis=en");
		assertThrows(ConfigurationError.class, () -> run(webapp.resolve("noImages"), "-i"));

		// A database without JamWiki's tables: the failure reaches the caller, nothing is generated.
		createWebapp(webapp.resolve("empty"), "jamWikiImageBasePath=files\nurl=jdbc:h2:mem:");
		assertThrows(SQLException.class, () -> run(webapp.resolve("empty"), "-ig"));
		assertFalse(Files.exists(webapp.resolve("empty/help/html")));
	}

	@Test
	public void existingHelpDirectoryOfGivenWebapp() throws Exception {
		// The application's file manager doesn't find the help directory that the webapp has.
		Files.createDirectories(webapp.resolve("webapp/help"));
		// The file manager points at a directory without help/, while the webapp given next has
		// one.
		FileManager.setInstance(new FileManager(webapp.resolve("application").toFile()));
		WikiEnvironment.setAbsoluteWebappPath(webapp.resolve("webapp").toString(), null);
		assertEquals(webapp.resolve("webapp/help/wiki").toFile(), WikiEnvironment.getWikiFileStore().getBaseDirectory().getAbsoluteFile());
	}

	@Test
	public void helpAndUnknownOption() throws Exception {
		PrintStream theOut = System.out;
		ByteArrayOutputStream theBytes = new ByteArrayOutputStream();
		// The autoflushing stream collects the usage text. The finally block restores System.out
		// even when an assertion fails.
		System.setOut(new PrintStream(theBytes, true));
		try {
			run(webapp, "-ih");
			assertTrue(theBytes.toString().contains("-G                      generate manual."), theBytes.toString());
			theBytes.reset();
			run(webapp, "-x");
			assertTrue(theBytes.toString().contains("Unknown option -x"), theBytes.toString());
			assertTrue(theBytes.toString().contains("-d                      delete imported wiki files"), theBytes.toString());
		} finally {
			System.setOut(theOut);
		}
		// Neither call is expected to leave a help directory, even though no configuration was
		// written for this webapp.
		assertFalse(Files.exists(webapp.resolve("help")));
	}
}
