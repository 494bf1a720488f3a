// Stand-in for the application's CommandModel: a button with its image and command.
package com.cyrarix.layout.basic;

import com.cyrarix.layout.DisplayContext;
import com.cyrarix.tool.boundsec.HandlerResult;

/**
 * The model of a button.
 */
public class CommandModel {

	private final Command command;

	private ThemeImage image;

	/** A button that runs that command. */
	public CommandModel(Command aCommand) {
		command = aCommand;
	}

	/** The image. */
	public ThemeImage getImage() {
		return image;
	}

	/** Sets the image. */
	public void setImage(ThemeImage anImage) {
		image = anImage;
	}

	/** Runs the command, as a click on the button does. */
	public HandlerResult executeCommand(DisplayContext aContext) {
		return command.executeCommand(aContext);
	}
}
