// Stand-in for the application's XMain, the base of its command line tools.
package com.cyrarix.basic;

import java.io.File;

/**
 * A command line tool: reads the options, then runs {@link #doActualPerformance()}.
 */
public abstract class XMain {

	private String webapp = System.getProperty("user.dir");

	private boolean help;

	/**
	 * Reads the options, where in "-abc" each letter is one option, and runs the tool. With -h,
	 * or an unknown option, the options are shown and nothing runs.
	 */
	public void runMainCommandLine(String[] args) throws Exception {
		int i = 0;
		while (i < args.length) {
			String theArg = args[i++];
			if (!theArg.startsWith("-") || theArg.length() < 2) {
				info("Unknown argument " + theArg);
				help = true;
			}
			for (int j = 1; j < theArg.length() && !help; j++) {
				i = shortOption(theArg.charAt(j), args, i);
			}
		}
		if (help) {
			showHelpOptions();
		} else {
			doActualPerformance();
		}
	}

	/**
	 * Reads the option c, where i is the index of the next argument; returns the index after the
	 * arguments that it takes.
	 */
	protected int shortOption(char c, String[] args, int i) {
		if (c == 'w' && i < args.length) {
			webapp = args[i];
			return i + 1;
		}
		if (c != 'h') {
			info("Unknown option -" + c);
		}
		help = true;
		return i;
	}

	/** Shows the options. */
	protected void showHelpOptions() {
		info("Usage: " + getClass().getName() + " [options]");
		info("\t-h                      show these options");
		info("\t-w <dir>                the webapp directory (default: the current directory)");
	}

	/** Runs the tool. */
	protected abstract void doActualPerformance() throws Exception;

	/** Prints that line. */
	protected void info(String aMessage) {
		System.out.println(aMessage);
	}

	/** The absolute path of the webapp directory. */
	protected String getWebapp() {
		return new File(webapp).getAbsolutePath();
	}

	/** Puts a FileManager on the webapp directory in use. */
	protected void initFileManager() {
		FileManager.setInstance(new FileManager(new File(getWebapp())));
	}
}
