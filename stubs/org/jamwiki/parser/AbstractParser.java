// Stand-in for JamWiki's parser base class: the parser that the setting "parser" names extends it.
package org.jamwiki.parser;

import java.io.File;
import java.io.IOException;

import org.jamwiki.DataAccessException;

/**
 * Turns a topic's wiki markup into HTML.
 */
public abstract class AbstractParser {

	/**
	 * The HTML of that wiki markup, a topic of that virtual wiki, for the HTML file aDocument,
	 * which its links are relative to.
	 */
	public abstract String parseHTML(String aVirtualWiki, File aDocument, String aContent) throws IOException, DataAccessException;
}
