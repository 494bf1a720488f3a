// Stand-in for JamWiki's DataAccessException.
package org.jamwiki;

/**
 * A failure to read or write the wiki's data.
 */
public class DataAccessException extends Exception {

	/** An exception with that message and cause. */
	public DataAccessException(String aMessage, Throwable aCause) {
		super(aMessage, aCause);
	}
}
