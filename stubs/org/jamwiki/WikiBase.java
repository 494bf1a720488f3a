// Stand-in for the part of the JamWiki engine that creates the data handler and the parser that
// its settings "database-type" and "parser" name.
package org.jamwiki;

import org.jamwiki.parser.AbstractParser;

/**
 * The parts of the wiki engine.
 */
public class WikiBase {

	/** A new data handler of the class that the setting "database-type" names. */
	public static DataHandler getDataHandler() {
		return create("database-type", DataHandler.class);
	}

	/** A new parser of the class that the setting "parser" names. */
	public static AbstractParser getParser() {
		return create("parser", AbstractParser.class);
	}

	private static <T> T create(String aSetting, Class<T> aType) {
		String theName = Environment.getInstance().getProperty(aSetting);
		try {
			return aType.cast(Class.forName(theName).getDeclaredConstructor().newInstance());
		} catch (ReflectiveOperationException | RuntimeException ex) {
			throw new IllegalStateException("Cannot create " + aSetting + " " + theName, ex);
		}
	}
}
