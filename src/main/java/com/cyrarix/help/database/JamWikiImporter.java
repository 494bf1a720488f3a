/*
 * Copies the current version of each live topic in a JamWiki database into the wiki file store,
 * and copies image files into the image file store. The constructor reads the class configuration:
 * the image base path, optional virtual wiki names, the default wiki, the pre/post handler and the
 * data source. importWikiFiles opens one connection and keeps it in a field. It builds the topic
 * index query, clears the old store contents, dispatches each row to a handler by resolved type,
 * runs the post handler and closes the connection. The handle methods reuse that connection, so
 * they only work while importWikiFiles is running.
 */
package com.cyrarix.help.database;

import com.cyrarix.basic.ArrayUtil;
import com.cyrarix.basic.Configuration;
import com.cyrarix.basic.ConfigurationError;
import com.cyrarix.basic.FileManager;
import com.cyrarix.basic.Logger;
import com.cyrarix.basic.StringServices;
import com.cyrarix.basic.config.ConfigUtil;
import com.cyrarix.basic.config.ConfigurationException;
import com.cyrarix.basic.io.FileUtilities;
import com.cyrarix.basic.sql.ConnectionPoolRegistry;
import com.cyrarix.basic.sql.SQLH;
import com.cyrarix.help.wiki.WikiDataHandler;
import com.cyrarix.help.wiki.WikiEnvironment;
import com.cyrarix.help.wiki.WikiFileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.sql.DataSource;

/**
 * This Class imports wiki files from a jam-wiki Database into the
 * WikiStore.
 * 
 * The important configuration is the one of the {@link WikiEnvironment}
 * 
 */
public class JamWikiImporter {
	
	public static final String WEBAPP_TEST_PATH = "webapps/help";

	/**
	 * Only topics without a delete date are listed. importWikiFiles reads the columns by index 1
	 * to 5 in exactly this order, so reordering them breaks the row mapping.
	 */
	private static final String GET_TOPIC_INDEX = "SELECT w.virtual_wiki_name, t.topic_name, t.topic_type, t.topic_id, t.current_version_id"
		+ " FROM jam_virtual_wiki w, jam_topic t "
		+ " WHERE t.virtual_wiki_id=w.virtual_wiki_id and t.delete_date is null"; 
	
	private static final String GET_TOPIC_CONTENT = "SELECT version_content FROM jam_topic_version WHERE topic_version_id=?";
	
	private static final String GET_FILE_PATH = "SELECT file_name, file_url FROM jam_file WHERE topic_id=?";
	
	private DataSource _ds;
	
	/**
	 * Set only while importWikiFiles runs and nulled again in its finally block; handleTopic and
	 * handleFile depend on it.
	 */
	private Connection connection;
	
	private String imageBasePathIn;

	private WikiFileUtil wikiStore;

	/**
	 * Null means no virtual wiki filter: the whole database is imported, and old data is deleted
	 * from the store roots instead of per-wiki subfolders.
	 */
	private String[] _virtualWikis;

	private String _defaultWiki;

	private final PrePostHandler prePostHandler;
	
	/**
	 * Readin and calculate Configuration.
	 * 
	 * @see #getConfiguration()
	 */
	public JamWikiImporter() throws ConfigurationException {
		Properties theProps = getConfiguration();
		// Parse configuration:
		this.imageBasePathIn = theProps.getProperty("jamWikiImageBasePath");
		if (StringServices.isEmpty(imageBasePathIn)) {
			throw new ConfigurationError("jamWikiImageBasePath must be configured");
		}
		// A set, so a name listed twice, or a default wiki that is also listed, produces only one
		// SQL placeholder.
		Set<String> virtualWikis = new HashSet<>(); 
		String theWikis = theProps.getProperty("virtualWikis");
		if (!StringServices.isEmpty(theWikis)) {
			Collections.addAll(virtualWikis, StringServices.toArray(theWikis, ","));
		}
		_defaultWiki = getDefaultWiki(theProps);
		// The default wiki is added only when a list exists. With no list the query is unfiltered,
		// and adding it alone would narrow the import to that one wiki. For example, virtualWikis
		// "a,b" with defaultWiki "en" gives the filter {a, b, en}.
		if (!StringServices.isEmpty(_defaultWiki) && !virtualWikis.isEmpty()) {
			virtualWikis.add(_defaultWiki);
		}
		if (!virtualWikis.isEmpty()) {
			_virtualWikis = virtualWikis.toArray(ArrayUtil.EMPTY_STRING_ARRAY);
		}

		// The handler class comes from the property prePostHandler and defaults to
		// IllegalFilePrePostHandler.
		this.prePostHandler = ConfigUtil.getInstanceWithClassDefault(PrePostHandler.class, theProps, "prePostHandler",
			IllegalFilePrePostHandler.class);

		try {
			this._ds = SQLH.createDataSource(theProps);
			// Only the property names are logged, values may contain credentials.
			Logger.info(theProps.stringPropertyNames().toString(), getClass());
			// When the properties yield no data source, the default connection pool is used.
			if (this._ds == null) {
				this._ds = ConnectionPoolRegistry.getDefaultConnectionPool().getDataSource();
			}
		} catch (SQLException sqlex) {
			Logger.error("Failed to connect to datasource", sqlex, JamWikiImporter.class);
			// Callers see only this message; the SQL cause is in the log entry above.
			throw new IllegalArgumentException("Failed to connect to datasource");
		}
		this.wikiStore = WikiEnvironment.getWikiFileStore();
	}

	/**
	 * The configuration properties of this class.
	 */
	private static Properties getConfiguration() {
		return Configuration.getConfiguration(JamWikiImporter.class).getProperties();
	}
	
	/**
	 * The name of the default wiki.
	 * 
	 * @return May be <code>null</code> if there is no default wiki.
	 */
	private static String getDefaultWiki(Properties config) throws ConfigurationException {
		return ConfigUtil.getString(config, "defaultWiki", null);
	}
	
	/**
	 * Reads the configuration anew on each call; returns null when defaultWiki is unset.
	 */
	public static String getDefaultWiki() throws ConfigurationException {
		return getDefaultWiki(getConfiguration());
	}
	
	public void importWikiFiles() throws SQLException, IOException {
		this.connection = this._ds.getConnection();
		
		String theSQL;
		try {
			theSQL = GET_TOPIC_INDEX;
			if (_virtualWikis != null) {
				// One placeholder is added per virtual wiki, joined with OR and wrapped in
				// parentheses so the group binds as a unit to the AND. With two wikis this appends
				// " AND (w.virtual_wiki_name=? OR w.virtual_wiki_name=?) ".
				theSQL += " AND (";
				for (int i = 0; i < _virtualWikis.length; i++) {
					theSQL += "w.virtual_wiki_name=?";
					if (i < _virtualWikis.length - 1) {
						theSQL += " OR ";
					}
				}
				theSQL += ") ";
			}
			String thePath, theName;
			int theJamWikiType, theID, theVersion;
			try (PreparedStatement theQuery = this.connection.prepareStatement(theSQL)) {
				// Old store contents are deleted here, after the statement is prepared and before
				// any row is read.
				preImport();
				if (_virtualWikis != null) {
					for (int i = 0; i < _virtualWikis.length; i++) {
						// JDBC parameters are 1-based and are bound in the same order as the
						// placeholders built above.
						theQuery.setString(i + 1, _virtualWikis[i]);
					}
				}
				try (ResultSet theResult = theQuery.executeQuery()) {
					while (theResult.next()) {
						// The virtual wiki name is passed to the handlers as their namespace
						// argument.
						thePath = theResult.getString(1);
						theName = theResult.getString(2);
						theJamWikiType = theResult.getInt(3);
						theID = theResult.getInt(4);
						theVersion = theResult.getInt(5);
						// WikiDataHandler decides the type from both the topic name and the
						// JamWiki type; unknown types are only logged, and the loop continues.
						switch (WikiDataHandler.resolveFileType(theName, theJamWikiType)) {
							case WikiDataHandler.TYPE_TEXT:
								handleTopic(theID, theVersion, theName, thePath);
								break;
							case WikiDataHandler.TYPE_TEMPLATE:
								handleTemplate(theID, theVersion, theName, thePath);
								break;
							case WikiDataHandler.TYPE_FILE:
								handleFile(theID, theVersion, theName, thePath);
								break;
							case WikiDataHandler.TYPE_USER:
								handleUser(theID, theVersion, theName, thePath);
								break;
							default:
								Logger.warn("Topic type '" + theJamWikiType + "' is not known. (Topic name:" + theName + ")", JamWikiImporter.class);
						}
					}
				}
				// Reached only if every row was handled. Any exception in this block is logged and
				// passed on to the caller.
				postImport();
			}
		} catch (Exception ex) {
			Logger.error("Unable to import wiki files", ex, JamWikiImporter.class);
			// Rethrowing the caught Exception compiles because the try block can only throw
			// SQLException, IOException or unchecked exceptions.
			throw ex;
		} finally {
			// Runs on success and on failure. A failing getConnection never reaches it, because
			// that call is outside the try.
			this.connection.close();
			this.connection = null;
		}
	}

	/**
	 * Deletion runs before the handler's preImport, so a handler sees the stores already emptied.
	 */
	private void preImport() {
		deleteOldData();
		if (prePostHandler != null) {
			prePostHandler.preImport(this);
		}
	}

	private void deleteOldData() {
		if (_virtualWikis != null) {
			for (String virtualWiki : _virtualWikis) {
				deleteOldData(virtualWiki);
			}
		} else {
			// imported was complete Jam-Wiki, so data is probably also in root folder.
			deleteOldData(null);
		}
	}

	/**
	 * Clears both the wiki file store and the image file store, in the subfolder named by the
	 * virtual wiki, or at the root when the name is null.
	 */
	private void deleteOldData(String virtualWiki) {
		File dir = subDir(WikiEnvironment.getWikiFileStore().getBaseDirectory(), virtualWiki);
		FileUtilities.deleteContents(dir);
		dir = subDir(WikiEnvironment.getImageFileStore().getBaseDirectory(), virtualWiki);
		FileUtilities.deleteContents(dir);
	}

	private File subDir(File baseDirectory, String virtualWiki) {
		if (virtualWiki == null) {
			return baseDirectory;
		}
		return new File(baseDirectory, virtualWiki);
	}

	private void postImport() {
		if (prePostHandler != null) {
			prePostHandler.postImport(this);
		}
	}
	
	private String getWikiImagePath() {
		return imageBasePathIn;
	}
	
	private void handleTopic(int aTopicId, int aCurrentVersion, String aTopicName, String aNamespace) throws SQLException, IOException {
		try (PreparedStatement theQuery = this.connection.prepareStatement(GET_TOPIC_CONTENT)) {
			theQuery.setInt(1, aCurrentVersion);
			// The result set is closed together with the statement.
			ResultSet theResult = theQuery.executeQuery();
			// Only the first row is used; if no version row exists, the topic is skipped without a
			// log entry.
			if (theResult.next()) {
				String theContent = theResult.getString(1);
				this.wikiStore.writeFileContent(aNamespace, aTopicName, theContent);
			}
		}
	}
	
	private void handleTemplate(int aTopicId, int aCurrentVersion, String aTopicName, String aNamespace) throws SQLException, IOException {
		// Templates are not imported.
	}
	
	/**
	 * Looks up the file by topic id, resolves the source as image base path + "/" + file_url, and
	 * copies it into the image store root under file_name. It then writes a wiki file whose
	 * content is the image store's relative path plus "/" + file_name, for example
	 * "<relativePath>/logo.png".
	 */
	private void handleFile(int aTopicId, int aCurrentVersion, String aTopicName, String aNamespace) throws SQLException, IOException {
		try (PreparedStatement theQuery = this.connection.prepareStatement(GET_FILE_PATH)) {
			theQuery.setInt(1, aTopicId);
			try (ResultSet theResult = theQuery.executeQuery()) {
				if (theResult.next()) {
					// Copy the file without change of name.
					String theName = theResult.getString(1);
					String theURL  = theResult.getString(2);
					try {
						File theSource = FileManager.getInstance().getIDEFileOrNull(getWikiImagePath() + "/" + theURL);
						// A missing source is turned into a FileNotFoundException so that the
						// catch below logs it as a warning; the import then continues without a
						// wiki entry for this file.
						if (theSource == null) {
							throw new FileNotFoundException(getWikiImagePath() + "/" + theURL);
						}
						File theBase   = WikiEnvironment.getImageFileStore().getBaseDirectory();
						File theDest   = new File(theBase, theName);
						FileUtilities.copyFile(theSource, theDest);
						this.wikiStore.writeFileContent(aNamespace, aTopicName, WikiEnvironment.getImageFileStore().getRelativePath()+ "/" +  theName);
					} catch (FileNotFoundException nfex) {
						Logger.warn("File for " + aNamespace + "/" + aTopicName + " not found. " +  "This file will not appear in online documentation.",nfex,JamWikiImporter.class);
					}
				}
			}
		}
	}
	
	private void handleUser(int aTopicId, int aCurrentVersion, String aTopicName, String aNamespace) throws SQLException, IOException {
		// Users are not imported.
	}
	
}
