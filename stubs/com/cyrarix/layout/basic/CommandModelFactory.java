// Stand-in for the application's CommandModelFactory.
package com.cyrarix.layout.basic;

/**
 * Creates the models of buttons.
 */
public class CommandModelFactory {

	/** A button that runs that command. */
	public static CommandModel commandModel(Command aCommand) {
		return new CommandModel(aCommand);
	}
}
