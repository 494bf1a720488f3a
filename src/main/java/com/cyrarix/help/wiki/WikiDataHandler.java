/*
 * Serves JamWiki's data requests from the help wiki file store, read-only. Only lookupTopic,
 * lookupVirtualWiki and lookupWikiFile read anything: each asks the store, returns null when the
 * entry is absent and wraps an IOException in a DataAccessException. Every other data operation
 * throws UnsupportedOperationException. lookupWikiFile relies on the static resolveFileType, which
 * maps JamWiki's numeric type codes and page-name prefixes onto this class's own TYPE_ constants.
 * The store is fetched once per instance by the field initializer, so a later reload of
 * WikiEnvironment leaves handlers already created on their old store.
 */
package com.cyrarix.help.wiki;

import com.cyrarix.basic.FileManager;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.jamwiki.DataAccessException;
import org.jamwiki.DataHandler;
import org.jamwiki.WikiException;
import org.jamwiki.model.LogItem;
import org.jamwiki.model.RecentChange;
import org.jamwiki.model.Role;
import org.jamwiki.model.RoleMap;
import org.jamwiki.model.Topic;
import org.jamwiki.model.TopicVersion;
import org.jamwiki.model.VirtualWiki;
import org.jamwiki.model.Watchlist;
import org.jamwiki.model.WikiFile;
import org.jamwiki.model.WikiFileVersion;
import org.jamwiki.model.WikiGroup;
import org.jamwiki.model.WikiImage;
import org.jamwiki.model.WikiUser;
import org.jamwiki.utils.Pagination;

/**
 * {@link DataHandler} that reads topics and files from the help wiki store.
 */
public class WikiDataHandler implements DataHandler {

	/**
	 * Prefix for images (using JamWiki).
	 */
	public static final String TYPE_JAMWIKI_IMAGE_PREFIX = "Image:";
	
	/**
	 * Prefix for user pages (using JamWiki).
	 */
	public static final String TYPE_JAMWIKI_USER_PREFIX = "User:";

	/**
	 * Prefix for comments the user added to a page (using JamWiki).
	 */
	public static final String TYPE_JAMWIKI_COMMENT_PREFIX = "Comment:";

	/** Text type as passed by JamWiki. */
	private static final int JAM_WIKI_TYPE_TEXT = 1;
	/** Template type as passed by JamWiki. */
	private static final int JAM_WIKI_TYPE_TEMPLATE = 2;
	/** Image type as passed by JamWiki. */
	private static final int JAM_WIKI_TYPE_IMAGE = 4;
	/** File type as passed by JamWiki. */
	private static final int JAM_WIKI_TYPE_FILE = 6;
	
	/**
	 * The type for normal text, i.e. a documentation text.
	 */
	public static final int TYPE_TEXT = 1;
	
	/**
	 * The type for templates, i.e. like a template for a documentation
	 * text page.
	 */
	public static final int TYPE_TEMPLATE = 2;
	
	/**
	 * The type for files, i.e. images.
	 */
	public static final int TYPE_FILE = 3;
	
	/**
	 * The type for user pages.
	 */
	public static final int TYPE_USER = 4;

	/** The files to read and write */
	WikiFileUtil wikiStore = WikiEnvironment.getWikiFileStore();

	/**
	 * Throws UnsupportedOperationException, not one of the declared checked exceptions, so callers
	 * catching only DataAccessException or WikiException do not catch it.
	 */
	@Override
	public void deleteTopic(Topic aTopic, TopicVersion aTopicVersion) throws DataAccessException, WikiException {
		throw new UnsupportedOperationException();
	}

	/**
	 * The passed connection is never used; both upgrade hooks throw before touching it.
	 */
	@Override
	public void executeUpgradeQuery(String aProp, Connection aConn) throws SQLException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void executeUpgradeUpdate(String aProp, Connection aConn) throws SQLException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Throws rather than returning false, so a login check through this handler fails with an
	 * exception instead of a denial.
	 */
	@Override
	public boolean authenticate(String username, String password) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Throws rather than answering false, so a move cannot even be checked.
	 */
	@Override
	public boolean canMoveTopic(Topic fromTopic, String destination) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Like the other list queries here, throws instead of returning an empty list, so a caller
	 * cannot treat the result as no entries.
	 */
	@Override
	public List getAllCategories(String virtualWiki, Pagination pagination) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List getAllRoles() {
		throw new UnsupportedOperationException();
	}

	@Override
	public List getAllTopicNames(String virtualWiki) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List getAllWikiFileVersions(String virtualWiki, String topicName, boolean descending) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List getRecentChanges(String virtualWiki, Pagination pagination, boolean descending) {
		throw new UnsupportedOperationException();
	}

	/**
	 * None of the role-map queries return data; each throws.
	 */
	@Override
	public List<RoleMap> getRoleMapByLogin(String loginFragment) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<RoleMap> getRoleMapByRole(String roleName) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Role[] getRoleMapGroup(String groupName) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List<RoleMap> getRoleMapGroups() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Role[] getRoleMapUser(String login) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List getTopicsAdmin(String virtualWiki, Pagination pagination) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List getUserContributions(String virtualWiki, String userString, Pagination pagination, boolean descending) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List getVirtualWikiList() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Both watchlist overloads throw, whether paginated or not.
	 */
	@Override
	public Watchlist getWatchlist(String virtualWiki, int userId) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List getWatchlist(String virtualWiki, int userId, Pagination pagination) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List lookupCategoryTopics(String virtualWiki, String categoryName) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Builds a Topic from the raw content the store holds under the virtual wiki and topic name;
	 * deleteOK and transactionObject are ignored.
	 */
	@Override
	public Topic lookupTopic(String virtualWiki, String topicName, boolean deleteOK, Object transactionObject) throws DataAccessException {
		
		try {
			String theContent = wikiStore.getFileContent(virtualWiki, topicName);
			// A null from the store means no such page, which is reported as a null topic instead
			// of an exception.
			if (theContent == null) return null;

			// Only name, virtual wiki and content are set; every other Topic field keeps the value
			// a new Topic has.
			Topic topic = new Topic();
			topic.setName(topicName);
			topic.setVirtualWiki(virtualWiki);
			topic.setTopicContent(theContent);
			return topic;
		}
		catch (IOException ex) {
			// For virtual wiki "en" and topic "Start" the message reads "Cannot get en/Start",
			// with the IOException kept as cause.
			throw new DataAccessException("Cannot get " + virtualWiki + "/" + topicName, ex);
		}
	}

	/**
	 * Throws whatever the two type codes are.
	 */
	@Override
	public List<String> lookupTopicByType(String aVirtualWiki, int aTopicType1, int aTopicType2, Pagination aPagination) throws DataAccessException {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * A virtual wiki exists exactly when the store returns a directory for that name; the returned
	 * object carries only the name.
	 */
	@Override
	public VirtualWiki lookupVirtualWiki(String virtualWikiName) throws DataAccessException {
		try {
			if (wikiStore.getDirectory(virtualWikiName) == null) return null;

			VirtualWiki theVW = new VirtualWiki();
			theVW.setName(virtualWikiName);
			return theVW;
		} catch (IOException ex) {
			throw new DataAccessException("Failed to lookup " + virtualWikiName, ex);
		}
	}

	/**
	 * Resolves in two steps: the store entry's content is taken as a path that FileManager turns
	 * into a physical file, and the result describes that file.
	 */
	@Override
	public WikiFile lookupWikiFile(String virtualWiki, String fileName) throws DataAccessException {
		try {
			String theContent = wikiStore.getFileContent(virtualWiki, fileName);
			// No store entry under this name gives null.
			if (theContent == null) return null;

			File thePhysFile = FileManager.getInstance().getIDEFileOrNull(theContent);
			// Content that FileManager cannot resolve also gives null, so callers cannot tell it
			// from a missing entry.
			if (thePhysFile == null) return null;
	
			WikiFile theFile = null;
			// Passing -1 skips the type codes and decides by prefix: "Image:Logo.png" starts with
			// "Image:", gives TYPE_FILE and a WikiImage, while "Manual.pdf" gives TYPE_TEXT and a
			// plain WikiFile.
			if (resolveFileType(fileName, -1) == TYPE_FILE) {
				theFile = new WikiImage();
			} else {
				theFile = new WikiFile();
			}
			theFile.setFileName(fileName);
			theFile.setVirtualWiki(virtualWiki);
			// The URL is only the physical file's name, without its directory.
			theFile.setUrl(thePhysFile.getName());
			return theFile;
		} catch (IOException ex) {
			throw new DataAccessException("Failed to lookup " + virtualWiki + "/" + fileName, ex);
		}
	}

	/**
	 * These count lookups throw rather than returning zero.
	 */
	@Override
	public int lookupTopicCount(String virtualWiki) {
		throw new UnsupportedOperationException();
	}

	@Override
	public TopicVersion lookupTopicVersion(int topicVersionId) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int lookupWikiFileCount(String virtualWiki) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Group and user lookups throw, so no user or group is found through this handler.
	 */
	@Override
	public WikiGroup lookupWikiGroup(String groupName) {
		throw new UnsupportedOperationException();
	}

	@Override
	public WikiUser lookupWikiUser(int userId) {
		throw new UnsupportedOperationException();
	}

	@Override
	public WikiUser lookupWikiUser(String username) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int lookupWikiUserCount() {
		throw new UnsupportedOperationException();
	}

	/**
	 * No password hash is served; the call throws.
	 */
	@Override
	public String lookupWikiUserEncryptedPassword(String username) {
		throw new UnsupportedOperationException();
	}

	@Override
	public List lookupWikiUsers(Pagination pagination) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Moving throws, consistent with canMoveTopic also throwing.
	 */
	@Override
	public void moveTopic(Topic fromTopic, TopicVersion fromVersion, String destination) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Setup and special-page maintenance are not done here; each of these calls throws.
	 */
	@Override
	public void reloadRecentChanges() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setup(Locale locale, WikiUser user, String username, String encryptedPassword) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setupSpecialPages(Locale locale, WikiUser user, VirtualWiki virtualWiki) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void updateSpecialPage(Locale locale, String virtualWiki, String topicName, String ipAddress) {
		throw new UnsupportedOperationException();
	}

	/**
	 * No write operation is supported: files, roles, role maps, topics, virtual wikis, watchlists,
	 * groups and users all throw when written.
	 */
	@Override
	public void writeFile(WikiFile wikiFile, WikiFileVersion wikiFileVersion) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeRole(Role role, boolean update) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeRoleMapGroup(int aGroupId, List<String> aRoles) throws DataAccessException, WikiException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeRoleMapUser(String aUsername, List<String> aRoles) throws DataAccessException, WikiException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeTopic(Topic aTopic, TopicVersion aTopicVersion, LinkedHashMap<String, String> aCategories, List<String> aLinks) throws DataAccessException, WikiException {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeVirtualWiki(VirtualWiki virtualWiki) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeWatchlistEntry(Watchlist watchlist, String virtualWiki, String topicName, int userId) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeWikiGroup(WikiGroup group) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeWikiUser(WikiUser user, String username, String encryptedPassword) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Reload log items. Not supported.
	 * 
	 * @throws DataAccessException
	 */
	public void reloadLogItems() throws DataAccessException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Get all log items from the system. Not supported.
	 * 
	 * @param aVirtualWiki
	 * @param aLogType type of log to retrieve
	 * @param aPagination
	 * @param aDescending 
	 * @return a List<LogItem> of all log items found
	 * @throws DataAccessException
	 */
	public List<LogItem> getLogItems(String aVirtualWiki, int aLogType, Pagination aPagination, boolean aDescending) throws DataAccessException {
		throw new UnsupportedOperationException();
	}


	/**
	 * No history is served; this throws instead of returning an empty list.
	 */
	@Override
	public List<RecentChange> getTopicHistory(String aVirtualWiki, String aTopicName, Pagination aPagination, boolean descending) throws DataAccessException {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public void undeleteTopic(Topic aTopic, TopicVersion aTopicVersion) throws DataAccessException, WikiException {
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Determine the wiki type of a given topic.
	 * 
	 * @param aTopic
	 *        The topic to check. Must not be <code>null</code>.
	 * @param aJamWikiType
	 *        The type of the topic as determined by JamWiki. Could be -1, means unknown.
	 * @return A defined type from this class.
	 */
	public static int resolveFileType(String aTopic, int aJamWikiType) {
		// Rejects null up front because every branch that can be reached calls startsWith on it.
		if (aTopic == null)
			throw new IllegalArgumentException("aTopic must not be null");

		// The input codes are JamWiki's and the results are this class's, and they overlap
		// numerically: 4 means image on input but TYPE_USER on output, so passing a result back in
		// yields TYPE_FILE.
		switch (aJamWikiType) {
			// A text page is a user page when its name starts with "User:": "User:Admin" with code
			// 1 gives TYPE_USER (4), "Start" gives TYPE_TEXT (1).
			case JAM_WIKI_TYPE_TEXT:
				// user pages are identified by their prefix
				if (aTopic.startsWith(TYPE_JAMWIKI_USER_PREFIX)) {
					return TYPE_USER;
				} else {
					return TYPE_TEXT;
				}
			// Codes 6 and 4 both fall through to TYPE_FILE (3).
			case JAM_WIKI_TYPE_FILE:
				// same code as for image
			case JAM_WIKI_TYPE_IMAGE:
				return TYPE_FILE;
			// Template code 2 maps to TYPE_TEMPLATE, also 2.
			case JAM_WIKI_TYPE_TEMPLATE:
				return TYPE_TEMPLATE;
			// Any other code, including -1 and unlisted ones such as 3, decides by prefix alone;
			// startsWith is case-sensitive, so "image:a.png" gives TYPE_TEXT.
			default:
				// unknown type: determine by prefix
				if (aTopic.startsWith(TYPE_JAMWIKI_IMAGE_PREFIX)) {
					return TYPE_FILE;
				} else if (aTopic.startsWith(TYPE_JAMWIKI_USER_PREFIX)) {
					return TYPE_USER;
				} else {
					return TYPE_TEXT;
				}
		}
	}

}
