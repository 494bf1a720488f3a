package com.cyrarix.help.generator;

import com.cyrarix.help.wiki.WikiDataHandler;
import com.cyrarix.help.wiki.WikiEnvironment;
import com.cyrarix.help.wiki.WikiFileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.jamwiki.DataAccessException;
import org.jamwiki.DataHandler;
import org.jamwiki.WikiBase;
import org.jamwiki.parser.AbstractParser;

import info.bliki.wiki.filter.Encoder;

/**
 * Generates the online help from the pages of the wiki store into the HTML store.
 * 
 * The pages are read and parsed through JamWiki, with the data handler and the parser that the
 * settings of {@link WikiEnvironment#getJamWikiEnvironment()} name.
 */
public class HelpGenerator {

	private final WikiFileUtil wikiStore = WikiEnvironment.getWikiFileStore();

	private final File htmlDirectory = WikiEnvironment.getHtmlFileStore().getBaseDirectory();

	private final DataHandler dataHandler;

	private final AbstractParser parser;

	private HelpGenerator() {
		WikiEnvironment.getJamWikiEnvironment();
		this.dataHandler = WikiBase.getDataHandler();
		this.parser = WikiBase.getParser();
	}

	/**
	 * A generator on the stores of the {@link WikiEnvironment}.
	 */
	public static HelpGenerator newInstance() {
		return new HelpGenerator();
	}

	/**
	 * Transforms every page of every virtual wiki into an HTML page, help/html/[virtual
	 * wiki]/[page].html; a subpage lies in its page's folder.
	 */
	public void transformAll() throws IOException, DataAccessException {
		for (String theWiki : wikiStore.getNamespaces()) {
			for (String thePage : getPages(theWiki)) {
				File theFile = new File(htmlDirectory, theWiki + "/" + thePage + ".html");
				write(theFile, thePage, section(theWiki, thePage, theFile));
			}
		}
	}

	/**
	 * Writes, for each supported locale (a virtual wiki, named by its locale), one document,
	 * help/html/[locale].html, with all its pages in order, each under its title.
	 */
	public void generateFullDocumentation() throws IOException, DataAccessException {
		for (String theWiki : wikiStore.getNamespaces()) {
			File theFile = new File(htmlDirectory, theWiki + ".html");
			StringBuilder theBody = new StringBuilder();
			for (String thePage : getPages(theWiki)) {
				theBody.append(section(theWiki, thePage, theFile));
			}
			write(theFile, theWiki, theBody.toString());
		}
	}

	/**
	 * The pages of that virtual wiki in order: no templates, user pages or files.
	 */
	private List<String> getPages(String aWiki) throws IOException {
		return wikiStore.getNames(aWiki).stream()
			.filter(aName -> WikiDataHandler.resolveFileType(aName, -1) == WikiDataHandler.TYPE_TEXT)
			.collect(Collectors.toList());
	}

	/**
	 * A page under its title, parsed for the HTML file aDocument.
	 */
	private String section(String aWiki, String aPage, File aDocument) throws IOException, DataAccessException {
		String theContent = dataHandler.lookupTopic(aWiki, aPage, false, null).getTopicContent();
		return "<h1>" + Encoder.encodeHtml(aPage) + "</h1>\n" + parser.parseHTML(aWiki, aDocument, theContent) + "\n";
	}

	private static void write(File aFile, String aTitle, String aBody) throws IOException {
		Files.createDirectories(aFile.getParentFile().toPath());
		Files.writeString(aFile.toPath(), "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + Encoder.encodeHtml(aTitle)
			+ "</title></head>\n<body>\n" + aBody + "</body></html>\n", StandardCharsets.UTF_8);
	}
}
