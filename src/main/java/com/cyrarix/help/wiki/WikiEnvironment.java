package com.cyrarix.help.wiki;

import com.cyrarix.basic.AliasManager;
import com.cyrarix.basic.FileManager;
import com.cyrarix.basic.StringServices;
import com.cyrarix.help.generator.HelpParser;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.jamwiki.Environment;
import org.jamwiki.SearchEngine;
import org.jamwiki.model.SearchResultEntry;
import org.jamwiki.model.Topic;

/**
 * Environment for help, which combines the environments from JamWiki and TopLogic.
 */
public class WikiEnvironment {
	
	/** default directory seperator, which we use to normalize paths. */
	public static final String DIR_SEPARATOR = "/"; 
	
	/**
	 * Relative path to the write store (weaved html files)
	 */
	private static final String HTML_DIR = "help/html";
    
    /** the default wiki path for the wiki files */
    private static final String WIKI_DIR = "help/wiki";
	
	/** the file path where all image files are saved */
    private static final String FILE_DIR = "help/images";

	/**
	 * The default index path of the search engine.
	 */
	private static final String INDEX_DIR = "help/index";

	/**
	 * JamWiki Environment properties.
	 */
	private static Properties jamWikiEnvironment;
    
	/**
	 * Explicitly set default webapp path.
	 */
	private static String absoluteWebappPath;

	/** the (absolute) path, where help writes to */
	private static String absoluteHelpPath;

	/**
	 * The file stores by base path.
	 */
	private static Map<String, WikiFileUtil> fileUtils = new HashMap<String, WikiFileUtil>();

	private static String getWikiFilePath() {
		return WIKI_DIR;
	}
	
	/**
	 * The relative path to the file store.
	 */
	public static String getHtmlFilePath() {
		return HTML_DIR;
	}

	private static String getIndexFilePath() {
		return INDEX_DIR;
	}
	
	/** Pfad, unter dem (relativ) die Bilder angelegt werden */
	private static String getRelativeImagePath() {
		return FILE_DIR;
	}

	private static String getAbsoluteWebappPath() {
		// Resolved lazily from the %APP_ROOT% alias. A missing or empty alias throws here on first
		// use, not at startup.
		if (absoluteWebappPath == null) {
			absoluteWebappPath = AliasManager.getInstance().getAlias("%APP_ROOT%");

			if (StringServices.isEmpty(absoluteWebappPath)) throw new IllegalStateException("Absolute path to the webapp must not be null");
		}
		
		return absoluteWebappPath;
	}

	public static synchronized void setAbsoluteWebappPath(String webAppPath, String helpPath) {
		synchronized (fileUtils) {
			// reload must come first. It sets both paths back to null and drops the cached stores, so
			// calling it afterwards would undo the assignments below.
			reload();
			absoluteWebappPath = webAppPath;
			absoluteHelpPath = helpPath;
		}
	}

	public static WikiFileUtil getHtmlFileStore() {
		return getWikiFileUtil(getHtmlFilePath());
	}

	public static WikiFileUtil getWikiFileStore() {
		return getWikiFileUtil(getWikiFilePath());
	}

	public static WikiFileUtil getIndexFileStore() {
		return getWikiFileUtil(getIndexFilePath());
	}
	
    public static WikiFileUtil getImageFileStore() {
    	return getWikiFileUtil(getRelativeImagePath());
    }
    
    private static WikiFileUtil getWikiFileUtil(String aBasePath) {
    	// One WikiFileUtil exists per base path. It is created on first request and reused until
    	// reload clears the map.
    	synchronized (fileUtils) {
        	WikiFileUtil theInstance = fileUtils.get(aBasePath);
        	if (theInstance == null) {
            	String helpPath = ensureHelpPath();
                // The store is bound to the help path current at creation. A later path change
                // reaches it only through reload.
                theInstance = new WikiFileUtil(helpPath, aBasePath, true);
                fileUtils.put(aBasePath, theInstance);
        	}
        	return theInstance;
    	}
    }


    private static String ensureHelpPath() {
    	if (absoluteHelpPath == null) {
            // The base paths already begin with "help/", so the stored path is the parent of the
            // help directory. For example, root/help gives root, and "help/wiki" then resolves to
            // root/help/wiki.
            File helpDir = FileManager.getInstance().getIDEFileOrNull(DIR_SEPARATOR + "help");
			if (helpDir == null || !helpDir.isDirectory()) {
				helpDir = new File(getAbsoluteWebappPath() + DIR_SEPARATOR + "help");
				// mkdir creates only one level, so the webapp directory itself must already exist.
				if (!helpDir.mkdir() && !helpDir.isDirectory()) throw new IllegalStateException("Cannot create help-directory in " + getAbsoluteWebappPath());
			}

			absoluteHelpPath = helpDir.getParent();
    	}
        
        return absoluteHelpPath;
    }

	public static synchronized final void reload() {
		synchronized (fileUtils) {
			absoluteWebappPath = null;
			absoluteHelpPath = null;
			fileUtils.clear();
			jamWikiEnvironment = null;
		}
	}

	/**
	 * The initialized jam wiki environment.
	 */
	public synchronized static Properties getJamWikiEnvironment() {
		// Filled once and reused until reload sets it back to null.
		if (jamWikiEnvironment == null) {
			jamWikiEnvironment = Environment.getInstance();

			jamWikiEnvironment.setProperty("homeDir", System.getProperty("java.io.tmpdir"));
			jamWikiEnvironment.setProperty("cache-total-size", "128");
			jamWikiEnvironment.setProperty("props-initialized", Boolean.TRUE.toString());

			// use the WikiDataHandler to read Wiki-Page information
			jamWikiEnvironment.setProperty("database-type", WikiDataHandler.class.getName());

			// Values come from the class objects, so a renamed or moved class stays in sync with
			// this setting.
			jamWikiEnvironment.setProperty("parser", HelpParser.class.getName());

			jamWikiEnvironment.setProperty("search-engine", JamWikiSearchEngine.class.getName());

			// This creates and caches the image store if needed, which also fixes the help path
			// for later calls.
			jamWikiEnvironment.setProperty("file-dir-full-path", getImageFileStore().getBaseDirectory().getAbsolutePath());
			jamWikiEnvironment.setProperty("file-dir-relative-path", DIR_SEPARATOR + getImageFileStore().getRelativePath());
		}
		return jamWikiEnvironment;
	}

	/**
	 * A search engine implementation for jam wiki.
	 * All methods are empty.
	 */
	public static class JamWikiSearchEngine implements SearchEngine {

		@Override
		public void addToIndex(Topic aTopic, List<String> aLinks) {
			// empty, intentionally
		}

		@Override
		public void deleteFromIndex(Topic aTopic) {
			// empty, intentionally
		}

		/**
		 * Always empty, so JamWiki finds no back links and no search results.
		 */
		@Override
		@SuppressWarnings("unchecked")
		public List<SearchResultEntry> findLinkedTo(String aVirtualWiki, String aTopicName) {
			// empty, intentionally
			return Collections.EMPTY_LIST;
		}

		@Override
		@SuppressWarnings("unchecked")
		public List<SearchResultEntry> findResults(String aVirtualWiki, String aText) {
			// empty, intentionally
			return Collections.EMPTY_LIST;
		}

		@Override
		public void refreshIndex() throws Exception {
			// empty on purpose
		}
		
	}
}
