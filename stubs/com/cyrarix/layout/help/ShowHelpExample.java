// Example of the application's part, a stand-in for the application that hosts the help commands:
// it opens the help window on the help that JamWikiImporterMain generated below a webapp.
package com.cyrarix.layout.help;

import com.cyrarix.basic.FileManager;
import com.cyrarix.help.configuration.TableOfContentTree.ContentNode;
import com.cyrarix.help.layout.command.GlobalShowHelpCommand;
import com.cyrarix.help.layout.command.HelpShowHelpCommand;
import com.cyrarix.layout.DisplayContext;
import com.cyrarix.layout.component.TreeComponent;
import com.cyrarix.layout.messagebox.AbstractFormDialog;
import com.cyrarix.layout.window.WindowManager;
import com.cyrarix.mig.html.layout.LayoutComponent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs the three ways to open the help, and prints the node that the help tree selects.
 */
public class ShowHelpExample {

	/**
	 * Arguments: the webapp directory (default: the current one), the help ID of a component
	 * (default: Page), the help ID given to the command (default: Start), the help ID of a
	 * dialog's button (default: Page/Sub).
	 */
	public static void main(String[] args) {
		FileManager.setInstance(new FileManager(new File(args.length > 0 ? args[0] : ".")));
		LayoutComponent theMainLayout = new LayoutComponent();
		LayoutComponent theComponent = new LayoutComponent();
		theComponent.setHelpId(args.length > 1 ? args[1] : "Page");
		theMainLayout.addChild(theComponent);
		DisplayContext theContext = new DisplayContext();

		Map<String, Object> theArguments = new HashMap<>(Map.of(HelpShowHelpCommand.ARG_HELP_ID, args.length > 2 ? args[2] : "Start"));
		new HelpShowHelpCommand(null, null).handleCommand(theContext, theComponent, null, theArguments);
		print("HelpShowHelpCommand");

		new GlobalShowHelpCommand(null, null).handleCommand(theContext, theComponent, null, new HashMap<>());
		print("GlobalShowHelpCommand");

		AbstractFormDialog theDialog = new AbstractFormDialog() {
			// A plain dialog.
		};
		HelpShowHelpCommand.ShowHelp.setHelpId(theDialog, theComponent, args.length > 3 ? args[3] : "Page/Sub");
		theDialog.getDialogModel().getToolbar().defineGroup("help").getButtons().get(0).executeCommand(theContext);
		print("ShowHelp button");
	}

	private static void print(String aCommand) {
		LayoutComponent theTree = WindowManager.getGlobalWindow().getChild(0).getChild(0).getChild(0).getChild(0);
		ContentNode theNode = (ContentNode) ((TreeComponent) theTree).getSelected();
		System.out.println(aCommand + ": " + (theNode == null ? "nothing selected" : theNode.getId() + " (" + theNode.getPage() + ")"));
	}
}
