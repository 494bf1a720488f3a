// Stand-in for the application's Command.
package com.cyrarix.layout.basic;

import com.cyrarix.layout.DisplayContext;
import com.cyrarix.tool.boundsec.HandlerResult;

/**
 * A command that a button runs.
 */
public interface Command {

	/** Runs the command. */
	HandlerResult executeCommand(DisplayContext aContext);
}
