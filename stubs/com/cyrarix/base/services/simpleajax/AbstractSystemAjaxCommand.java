// Stand-in for the application's AbstractSystemAjaxCommand, a command that the UI runs with arguments.
package com.cyrarix.base.services.simpleajax;

import com.cyrarix.basic.config.InstantiationContext;
import com.cyrarix.layout.DisplayContext;
import com.cyrarix.mig.html.layout.LayoutComponent;
import com.cyrarix.tool.boundsec.HandlerResult;

import java.util.Map;

/**
 * A configured command of the UI.
 */
public abstract class AbstractSystemAjaxCommand {

	/**
	 * The configuration of a command.
	 */
	public static class Config {
		// Nothing of it is used here.
	}

	/** A command of that configuration. */
	public AbstractSystemAjaxCommand(InstantiationContext aContext, Config aConfig) {
		// The stand-in keeps nothing of them.
	}

	/** Runs the command for the component that opened it. */
	public abstract HandlerResult handleCommand(DisplayContext aContext, LayoutComponent anOpener, Object aModel, Map<String, Object> someArguments);

	/** The names of the arguments that the command reads. */
	public String[] getAttributeNames() {
		return new String[0];
	}
}
