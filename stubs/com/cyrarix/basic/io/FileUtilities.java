// Stand-in for the application's FileUtilities: only what this module calls.
package com.cyrarix.basic.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers.
 */
public class FileUtilities {

	/** Deletes all below that directory; the directory stays. */
	public static void deleteContents(File aDir) {
		File[] theFiles = aDir.listFiles();
		if (theFiles != null) {
			for (File theFile : theFiles) {
				deleteR(theFile);
			}
		}
	}

	/** Deletes that file or directory with all below it; true when it is gone. */
	public static boolean deleteR(File aFile) {
		deleteContents(aFile);
		return aFile.delete() || !aFile.exists();
	}

	/**
	 * Copies a file, creating the directory of the copy.
	 *
	 * @throws FileNotFoundException where the source is missing.
	 */
	public static void copyFile(File aSource, File aDest) throws IOException {
		if (!aSource.isFile()) {
			throw new FileNotFoundException("No file " + aSource);
		}
		Files.createDirectories(aDest.getParentFile().toPath());
		Files.copy(aSource.toPath(), aDest.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
