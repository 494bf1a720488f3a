// Stand-in for the application's AliasManager: knows the alias %APP_ROOT% alone.
package com.cyrarix.basic;

/**
 * Resolves the application's path aliases.
 */
public class AliasManager {

	private static final AliasManager INSTANCE = new AliasManager();

	/** The one alias manager. */
	public static AliasManager getInstance() {
		return INSTANCE;
	}

	/** The value of that alias: %APP_ROOT% is the webapp directory's absolute path. */
	public String getAlias(String anAlias) {
		return "%APP_ROOT%".equals(anAlias) ? FileManager.getInstance().getWebapp().getAbsolutePath() : null;
	}
}
