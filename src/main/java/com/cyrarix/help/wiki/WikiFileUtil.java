package com.cyrarix.help.wiki;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A store of files in one directory below the help path, such as the imported wiki pages.
 * 
 * An entry lies in the directory of its namespace (a virtual wiki), in a file named after it with
 * the suffix ".wiki"; a "/" in its name makes a subdirectory. The suffix lets a page and
 * the directory of its subpages ("Page" and "Page/Sub") stand side by side.
 */
public class WikiFileUtil {

	private static final String SUFFIX = ".wiki";

	private final File baseDirectory;

	private final String relativePath;

	/**
	 * A store in the directory aBasePath below aHelpPath, which is created when aCreate is set.
	 */
	public WikiFileUtil(String aHelpPath, String aBasePath, boolean aCreate) {
		this.baseDirectory = new File(aHelpPath, aBasePath);
		this.relativePath = aBasePath;
		if (aCreate) {
			this.baseDirectory.mkdirs();
		}
	}

	/**
	 * The directory of this store.
	 */
	public File getBaseDirectory() {
		return baseDirectory;
	}

	/**
	 * The path of this store below the help path, such as "help/images".
	 */
	public String getRelativePath() {
		return relativePath;
	}

	/**
	 * The directory of that namespace (the base directory for null), or null where it does not
	 * exist.
	 */
	public File getDirectory(String aNamespace) throws IOException {
		File theDir = namespaceDir(aNamespace);
		return theDir.isDirectory() ? theDir : null;
	}

	/**
	 * The names of the namespaces, in order.
	 */
	public List<String> getNamespaces() {
		File[] theDirs = baseDirectory.listFiles(File::isDirectory);
		return theDirs == null ? List.of() : Arrays.stream(theDirs).map(File::getName).sorted().collect(Collectors.toList());
	}

	/**
	 * The names of the entries of that namespace, in order, each page before its subpages.
	 */
	public List<String> getNames(String aNamespace) throws IOException {
		File theDir = getDirectory(aNamespace);
		if (theDir == null) {
			return List.of();
		}
		try (Stream<Path> thePaths = Files.walk(theDir.toPath())) {
			return thePaths.map(aPath -> theDir.toPath().relativize(aPath).toString().replace(File.separatorChar, '/'))
				.filter(aName -> aName.endsWith(SUFFIX))
				.map(aName -> aName.substring(0, aName.length() - SUFFIX.length()))
				.sorted(Comparator.comparing(aName -> aName.replace('/', '\0')))
				.collect(Collectors.toList());
		}
	}

	/**
	 * The file of that entry.
	 */
	public File getFile(String aNamespace, String aName) {
		return new File(namespaceDir(aNamespace), aName + SUFFIX);
	}

	/**
	 * Writes the content of that entry, creating its directories.
	 */
	public void writeFileContent(String aNamespace, String aName, String aContent) throws IOException {
		File theFile = getFile(aNamespace, aName);
		Files.createDirectories(theFile.getParentFile().toPath());
		Files.writeString(theFile.toPath(), aContent, StandardCharsets.UTF_8);
	}

	/**
	 * The content of that entry, or null where there is none.
	 */
	public String getFileContent(String aNamespace, String aName) throws IOException {
		File theFile = getFile(aNamespace, aName);
		return theFile.isFile() ? Files.readString(theFile.toPath(), StandardCharsets.UTF_8) : null;
	}

	private File namespaceDir(String aNamespace) {
		return aNamespace == null ? baseDirectory : new File(baseDirectory, aNamespace);
	}
}
