// Stand-in for JamWiki's DataHandler interface: the operations on the wiki's data that the help's
// data handler implements, with their signatures.
package org.jamwiki;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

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
import org.jamwiki.model.WikiUser;
import org.jamwiki.utils.Pagination;

/**
 * Reads and writes the wiki's data.
 */
public interface DataHandler {

	/** The topic of that name, or null. */
	Topic lookupTopic(String virtualWiki, String topicName, boolean deleteOK, Object transactionObject) throws DataAccessException;

	/** The virtual wiki of that name, or null. */
	VirtualWiki lookupVirtualWiki(String virtualWikiName) throws DataAccessException;

	/** The file of that topic name, or null. */
	WikiFile lookupWikiFile(String virtualWiki, String fileName) throws DataAccessException;

	// The engine's other operations, which the help does not use:

	void deleteTopic(Topic aTopic, TopicVersion aTopicVersion) throws DataAccessException, WikiException;

	void executeUpgradeQuery(String aProp, Connection aConn) throws SQLException;

	void executeUpgradeUpdate(String aProp, Connection aConn) throws SQLException;

	boolean authenticate(String username, String password);

	boolean canMoveTopic(Topic fromTopic, String destination);

	List getAllCategories(String virtualWiki, Pagination pagination);

	List getAllRoles();

	List getAllTopicNames(String virtualWiki);

	List getAllWikiFileVersions(String virtualWiki, String topicName, boolean descending);

	List getRecentChanges(String virtualWiki, Pagination pagination, boolean descending);

	List<RoleMap> getRoleMapByLogin(String loginFragment);

	List<RoleMap> getRoleMapByRole(String roleName);

	Role[] getRoleMapGroup(String groupName);

	List<RoleMap> getRoleMapGroups();

	Role[] getRoleMapUser(String login);

	List getTopicsAdmin(String virtualWiki, Pagination pagination);

	List getUserContributions(String virtualWiki, String userString, Pagination pagination, boolean descending);

	List getVirtualWikiList();

	Watchlist getWatchlist(String virtualWiki, int userId);

	List getWatchlist(String virtualWiki, int userId, Pagination pagination);

	List lookupCategoryTopics(String virtualWiki, String categoryName);

	List<String> lookupTopicByType(String aVirtualWiki, int aTopicType1, int aTopicType2, Pagination aPagination) throws DataAccessException;

	int lookupTopicCount(String virtualWiki);

	TopicVersion lookupTopicVersion(int topicVersionId);

	int lookupWikiFileCount(String virtualWiki);

	WikiGroup lookupWikiGroup(String groupName);

	WikiUser lookupWikiUser(int userId);

	WikiUser lookupWikiUser(String username);

	int lookupWikiUserCount();

	String lookupWikiUserEncryptedPassword(String username);

	List lookupWikiUsers(Pagination pagination);

	void moveTopic(Topic fromTopic, TopicVersion fromVersion, String destination);

	void reloadRecentChanges();

	void setup(Locale locale, WikiUser user, String username, String encryptedPassword);

	void setupSpecialPages(Locale locale, WikiUser user, VirtualWiki virtualWiki);

	void updateSpecialPage(Locale locale, String virtualWiki, String topicName, String ipAddress);

	void writeFile(WikiFile wikiFile, WikiFileVersion wikiFileVersion);

	void writeRole(Role role, boolean update);

	void writeRoleMapGroup(int aGroupId, List<String> aRoles) throws DataAccessException, WikiException;

	void writeRoleMapUser(String aUsername, List<String> aRoles) throws DataAccessException, WikiException;

	void writeTopic(Topic aTopic, TopicVersion aTopicVersion, LinkedHashMap<String, String> aCategories, List<String> aLinks) throws DataAccessException, WikiException;

	void writeVirtualWiki(VirtualWiki virtualWiki);

	void writeWatchlistEntry(Watchlist watchlist, String virtualWiki, String topicName, int userId);

	void writeWikiGroup(WikiGroup group);

	void writeWikiUser(WikiUser user, String username, String encryptedPassword);

	List<RecentChange> getTopicHistory(String aVirtualWiki, String aTopicName, Pagination aPagination, boolean descending) throws DataAccessException;

	void undeleteTopic(Topic aTopic, TopicVersion aTopicVersion) throws DataAccessException, WikiException;
}
