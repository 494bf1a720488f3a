/*
 * Looks up a help ID for the opening component and writes it into the arguments before the parent
 * command opens the help window. The parent's handleCommand reads that ID back from the same map,
 * so the lookup must happen before delegating, and the map must accept puts.
 */
package com.cyrarix.help.layout.command;

import com.cyrarix.base.services.simpleajax.AbstractSystemAjaxCommand;
import com.cyrarix.basic.config.InstantiationContext;
import com.cyrarix.layout.DisplayContext;
import com.cyrarix.layout.help.HelpFinder;
import com.cyrarix.mig.html.layout.LayoutComponent;
import com.cyrarix.tool.boundsec.HandlerResult;

import java.util.Map;

/**
 * {@link HelpShowHelpCommand} that determines the help ID from opening component.
 */
public class GlobalShowHelpCommand extends HelpShowHelpCommand {

	/**
	 * @see HelpShowHelpCommand#HelpShowHelpCommand(InstantiationContext, AbstractSystemAjaxCommand.Config)
	 */
	public GlobalShowHelpCommand(InstantiationContext context, AbstractSystemAjaxCommand.Config config) {
		super(context, config);
	}

	@Override
	public HandlerResult handleCommand(DisplayContext context, LayoutComponent opener, Object model, Map<String, Object> someArguments) {
		// determine contextual helpId
		String helpId = HelpFinder.findHelpId(opener);
		// A null lookup leaves any helpID the caller already put in the arguments in place.
		if (helpId != null) {
			someArguments.put(ARG_HELP_ID, helpId);
		}
		return super.handleCommand(context, opener, model, someArguments);
	}

}
