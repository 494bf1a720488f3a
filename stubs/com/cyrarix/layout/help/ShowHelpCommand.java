// Stand-in for the application's ShowHelpCommand, the command that the help module implements.
package com.cyrarix.layout.help;

import com.cyrarix.base.services.simpleajax.AbstractSystemAjaxCommand;
import com.cyrarix.basic.config.InstantiationContext;

/**
 * The command that opens the help.
 */
public abstract class ShowHelpCommand extends AbstractSystemAjaxCommand {

	/** A command of that configuration. */
	public ShowHelpCommand(InstantiationContext aContext, AbstractSystemAjaxCommand.Config aConfig) {
		super(aContext, aConfig);
	}
}
