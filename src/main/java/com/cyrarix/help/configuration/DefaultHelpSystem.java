package com.cyrarix.help.configuration;

import com.cyrarix.help.wiki.WikiEnvironment;
import com.cyrarix.mig.html.layout.LayoutComponent;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The help system of the application: the table of contents of each locale, built from the
 * generated pages of the virtual wiki named by the locale's language.
 */
public class DefaultHelpSystem {

	private static final DefaultHelpSystem INSTANCE = new DefaultHelpSystem();

	private final Map<Locale, TableOfContentTree> helpTrees = new ConcurrentHashMap<>();

	/**
	 * The one help system.
	 */
	public static DefaultHelpSystem getInstance() {
		return INSTANCE;
	}

	/**
	 * The table of contents of that locale, built on the first call and kept.
	 */
	public TableOfContentTree getHelpTree(LayoutComponent aMainLayout, Locale aLocale) {
		return helpTrees.computeIfAbsent(aLocale,
			theLocale -> new TableOfContentTree(new File(WikiEnvironment.getHtmlFileStore().getBaseDirectory(), theLocale.getLanguage())));
	}

	/**
	 * The node of that help ID in the table of contents of that locale, or null.
	 */
	public TableOfContentTree.ContentNode getNodeById(String aHelpId, Locale aLocale) {
		return aHelpId == null ? null : getHelpTree(null, aLocale).getNode(aHelpId);
	}
}
