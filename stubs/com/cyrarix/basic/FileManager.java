// Stand-in for the application's FileManager: resolves paths below the webapp directory.
package com.cyrarix.basic;

import java.io.File;

/**
 * Finds the files of the webapp.
 */
public class FileManager {

	private static FileManager instance = new FileManager(new File(System.getProperty("user.dir")));

	private final File webapp;

	/** A file manager on that webapp directory. */
	public FileManager(File aWebapp) {
		webapp = aWebapp.getAbsoluteFile();
	}

	/** The file manager in use; at first on the current directory. */
	public static FileManager getInstance() {
		return instance;
	}

	/** Puts that file manager in use. */
	public static void setInstance(FileManager aManager) {
		instance = aManager;
	}

	/** The webapp directory. */
	public File getWebapp() {
		return webapp;
	}

	/**
	 * The file at that path below the webapp directory, with or without a leading "/"; null
	 * where none exists.
	 */
	public File getIDEFileOrNull(String aPath) {
		File theFile = new File(webapp, aPath);
		return theFile.exists() ? theFile : null;
	}

	@Override
	public String toString() {
		return "FileManager on " + webapp;
	}
}
