package com.cyrarix.help.generator;

import com.cyrarix.help.wiki.WikiEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.file.Path;

import org.jamwiki.DataAccessException;
import org.jamwiki.DataHandler;
import org.jamwiki.WikiBase;
import org.jamwiki.model.WikiFile;
import org.jamwiki.parser.AbstractParser;

import info.bliki.htmlcleaner.ContentToken;
import info.bliki.wiki.filter.WikipediaParser;
import info.bliki.wiki.model.ImageFormat;
import info.bliki.wiki.model.WikiModel;
import info.bliki.wiki.tags.WPATag;

/**
 * The JamWiki parser of the help: hands a page's wiki markup to bliki-core and resolves its
 * links through the JamWiki data handler.
 * 
 * A link to a stored page points at its generated page, and an image at its file in the image
 * store, both relative to the HTML file, so that the help works from the file system. A link to
 * a page or file that is not stored stays plain text.
 */
public class HelpParser extends AbstractParser {

	private final DataHandler dataHandler = WikiBase.getDataHandler();

	@Override
	public String parseHTML(String aVirtualWiki, File aDocument, String aContent) throws IOException {
		Path theDir = aDocument.getParentFile().toPath();
		File theHtmlDir = new File(WikiEnvironment.getHtmlFileStore().getBaseDirectory(), aVirtualWiki);
		File theImageDir = WikiEnvironment.getImageFileStore().getBaseDirectory();
		return new WikiModel("", "") {

			@Override
			public void appendInternalLink(String aTopic, String aHash, String aDescription, String aCssClass, boolean aParseRecursive) {
				try {
					if (dataHandler.lookupTopic(aVirtualWiki, aTopic, false, null) == null) {
						append(new ContentToken(aDescription));
						return;
					}
				} catch (DataAccessException ex) {
					throw new IllegalStateException(ex);
				}
				WPATag theLink = new WPATag();
				String theHref = relative(theDir, new File(theHtmlDir, aTopic + ".html"));
				theLink.addAttribute(WPATag.HREF, aHash == null ? theHref : theHref + "#" + aHash, true);
				pushNode(theLink);
				WikipediaParser.parseRecursive(aDescription.trim(), this, false, true);
				popNode();
			}

			@Override
			public void appendInternalImageLink(String aHref, String aSrc, ImageFormat aFormat) {
				String theName = aFormat.getNamespace() + ":" + aFormat.getFilename();
				WikiFile theFile;
				try {
					theFile = dataHandler.lookupWikiFile(aVirtualWiki, theName);
				} catch (DataAccessException ex) {
					throw new IllegalStateException(ex);
				}
				if (theFile == null) {
					append(new ContentToken(theName));
					return;
				}
				String theSrc = relative(theDir, new File(theImageDir, theFile.getUrl()));
				super.appendInternalImageLink(theSrc, theSrc, aFormat);
			}
		}.render(aContent);
	}

	/**
	 * The URL of that file relative to that directory.
	 */
	private static String relative(Path aDir, File aFile) {
		try {
			return new URI(null, null, aDir.relativize(aFile.toPath()).toString().replace(File.separatorChar, '/'), null).toASCIIString();
		} catch (URISyntaxException ex) {
			throw new IllegalArgumentException(ex);
		}
	}
}
