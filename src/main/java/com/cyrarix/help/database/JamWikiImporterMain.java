/*
 * A command-line tool that runs optional steps chosen by flags, always in the same order: delete
 * stores, import from JamWiki, generate HTML help, generate the full manual, then delete the
 * imported wiki files again. shortOption records the flags in boolean fields, and
 * doActualPerformance reads them after pointing WikiEnvironment at the webapp. Because the order
 * is fixed, "-c -i" still imports first and cleans afterwards.
 */
package com.cyrarix.help.database;

import com.cyrarix.basic.FileManager;
import com.cyrarix.basic.XMain;
import com.cyrarix.basic.io.FileUtilities;
import com.cyrarix.help.generator.HelpGenerator;
import com.cyrarix.help.wiki.WikiEnvironment;
import com.cyrarix.help.wiki.WikiFileUtil;

import java.io.File;

/**
 * Command line tool to cleanup and import jam-wiki files.
 * 
 */
public class JamWikiImporterMain extends XMain {

	private boolean delete;

	private boolean deleteAll;

	private boolean doImport;

	private boolean cleanImport;

	private boolean generate;

	private boolean generateFull;

	@Override
	protected int shortOption(char c, String[] args, int i) {
		switch (c) {
			case 'd': {
				this.delete = true;
				return i;
			}
			// -D implies -d; the extra stores are removed only inside the delete step.
			case 'D': {
				this.deleteAll = true;
				this.delete = true;
				return i;
			}
			case 'i': {
				this.doImport = true;
				return i;
			}
			case 'c': {
				this.cleanImport = true;
				return i;
			}
			case 'g': {
				this.generate = true;
				return i;
			}
			case 'G': {
				this.generateFull = true;
				return i;
			}
			default: {
				return super.shortOption(c, args, i);
			}
		}
	}
	
	@Override
	protected void showHelpOptions() {
		super.showHelpOptions();
		info("\t-d                      delete imported wiki files (stored under help/wiki by default)");
		info("\t-D                      delete all imported and generated files (help/wiki, help/images, help/index and help/html)");
		info("\t-i                      import wiki files using JamWikiExporter.");
		info("\t-c                      clean imported wiki files (similar to -d, but performed after an import)");
		info("\t-g                      generate online help. Transforms all wiki files into html files.");
		info("\t-G                      generate manual. Generates one large help document for each supported locale.");
	}
	
	protected void doActualPerformance() throws Exception {
		info(FileManager.getInstance().toString());
		
		initFileManager();
		
		// Must come before every store lookup below, since all stores are obtained from
		// WikiEnvironment.
		WikiEnvironment.setAbsoluteWebappPath(getWebapp(), null);
		
		if (this.delete) {
			info("Cleaning up...");
			
			deleteR(WikiEnvironment.getWikiFileStore());
			
			if (this.deleteAll) {
				deleteR(WikiEnvironment.getHtmlFileStore());
				deleteR(WikiEnvironment.getIndexFileStore());
				deleteR(WikiEnvironment.getImageFileStore());
			}
			
			// Runs only after a delete, and before the import and generation steps.
			WikiEnvironment.reload();
		}
		
		if (this.doImport) {
			info("Importing...");
			new JamWikiImporter().importWikiFiles();
		}
		
		if (this.generate) {
			info("Generating help...");
			HelpGenerator.newInstance().transformAll();
		}
		
		if (this.generateFull) {
			info("Generating full doc...");
			HelpGenerator.newInstance().generateFullDocumentation();
		}
		
		// Placed last so that both generators can still read the imported wiki files before they
		// are removed.
		if (this.cleanImport) {
			info("Cleaning up temporary files...");
			deleteR(WikiEnvironment.getWikiFileStore());
		}
	}

	/**
	 * Deletes all the content in that wiki repository
	 */
	private void deleteR(WikiFileUtil aWiki) throws Exception {
		File theDir = aWiki.getBaseDirectory();
		if (FileUtilities.deleteR(theDir)) {
			info("Deleted " + theDir.getAbsolutePath());
		} else {
			// A failed delete throws an Error, which aborts all remaining steps of the run.
			throw new Error("Failed to delete " + theDir.getAbsolutePath());
		}
    }

	public static void main(String[] args) throws Exception {
		new JamWikiImporterMain().runMainCommandLine(args);
	}

}
