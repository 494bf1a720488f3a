package com.cyrarix.help.layout.command;

import com.cyrarix.base.services.simpleajax.AbstractSystemAjaxCommand;
import com.cyrarix.basic.config.InstantiationContext;
import com.cyrarix.help.configuration.DefaultHelpSystem;
import com.cyrarix.help.configuration.TableOfContentTree;
import com.cyrarix.layout.DisplayContext;
import com.cyrarix.layout.basic.Command;
import com.cyrarix.layout.basic.CommandModel;
import com.cyrarix.layout.basic.CommandModelFactory;
import com.cyrarix.layout.basic.ThemeImage;
import com.cyrarix.layout.component.Selectable;
import com.cyrarix.layout.component.TabComponent;
import com.cyrarix.layout.help.ShowHelpCommand;
import com.cyrarix.layout.messagebox.AbstractFormDialog;
import com.cyrarix.layout.window.WindowComponent;
import com.cyrarix.layout.window.WindowManager;
import com.cyrarix.mig.html.layout.LayoutComponent;
import com.cyrarix.tool.boundsec.BoundLayout;
import com.cyrarix.tool.boundsec.HandlerResult;
import com.cyrarix.util.TLContext;

import java.util.Locale;
import java.util.Map;

/**
 * Command that opens an online help window for the given entity.
 */
public class HelpShowHelpCommand extends ShowHelpCommand {

	/**
	 * Name of the attribute specifying the help id which should be displayed
	 */
	public static final String ARG_HELP_ID = "helpID";

	/**
	 * The window template for the help.
	 */
	private static final String HELP_WINDOW_TEMPLATE = "ViewHelp.xml";

	/**
	 * Create a new {@link HelpShowHelpCommand}.
	 * @see ShowHelpCommand#ShowHelpCommand(InstantiationContext, com.cyrarix.base.services.simpleajax.AbstractSystemAjaxCommand.Config)
	 */
	public HelpShowHelpCommand(InstantiationContext context, AbstractSystemAjaxCommand.Config config) {
		super(context, config);
	}

	@Override
	public HandlerResult handleCommand(DisplayContext aContext, LayoutComponent aOpener, Object model,
			Map<String, Object> someArguments) {
		// A missing argument yields a null help ID, which is passed on to showHelp unchanged.
		String theHelpId = getHelpId(someArguments);
		return showHelp(aContext, aOpener, theHelpId);
	}

    /** 
	 * Overwritten to return an array, that consists only of {@link #ARG_HELP_ID}
	 * @return	An array with the {@link #ARG_HELP_ID}
	 */
    @Override
    public String[] getAttributeNames() { return new String[] {ARG_HELP_ID}; }


    /**
     * Getter for the Help ID.
     * @param someArguments parameter for getting the help ID
     * 
     * @return  the help ID
     */
    protected String getHelpId(Map someArguments) {
        // An absent key gives null. A non-String value under this key fails here with a
        // ClassCastException.
        return (String) someArguments.get(ARG_HELP_ID);
    }

    /**
     * Opens the help window with the selected help element specified with helpId.
     *
     * @param aContext the display context
     * @param aOpener the calling layoutComponent
     * @param aHelpId the help-Id of the helpElement which'll be shown in the window opening on execution
     * @return the result of the command
     */
    public static HandlerResult showHelp(DisplayContext aContext, LayoutComponent aOpener, String aHelpId) {
        WindowComponent window = WindowManager.openGlobalWindow(aContext, aOpener, HELP_WINDOW_TEMPLATE);
        // These casts follow a fixed child path in the help window template: bound layout, then
        // bound layout, then tab, then tree. Each step takes child 0, so a change in the
        // template's structure or order breaks here with a ClassCastException.
        BoundLayout boundLayout = (BoundLayout) window.getChild(0);
        boundLayout = (BoundLayout) boundLayout.getChild(0);
        TabComponent tab = (TabComponent) boundLayout.getChild(0);
        Selectable theTree = (Selectable) tab.getChild(0);
        Locale theLocale = TLContext.getLocale();
        DefaultHelpSystem helpConfig = DefaultHelpSystem.getInstance();
        // The result is ignored. The call is kept ahead of getNodeById, which looks up the node
        // for the same locale.
        helpConfig.getHelpTree(aOpener.getMainLayout(), theLocale);
        TableOfContentTree.ContentNode theNode = helpConfig.getNodeById(aHelpId, theLocale);
        theTree.setSelected(theNode);
        return HandlerResult.DEFAULT_RESULT;
    }

    
    /**
     * Command that shows the help for a given help ID.
     */
    public static class ShowHelp implements Command {

		/**
		 * Reading Icons.HELP first initializes Icons, so its static initializer has run before
		 * this field is assigned.
		 */
		private static final ThemeImage SHOW_HELP_IMAGE = Icons.HELP;
		
		private final String helpId;
		private final LayoutComponent opener;

        /**
         * Private, so instances come only from createShowHelp.
         */
        private ShowHelp(LayoutComponent opener, String helpId) {
			this.opener = opener;
			this.helpId = helpId;
		}

		@Override
        public HandlerResult executeCommand(DisplayContext context) {
            return showHelp(context, opener, helpId);
        }


        /**
         * Adds the button to the dialog toolbar group named "help".
         */
        public static void setHelpId(AbstractFormDialog dialog, LayoutComponent aComponent, String helpId) {
            CommandModel theModel = createShowHelp(aComponent, helpId);
            // Add the model to the toolbar ...
            dialog.getDialogModel().getToolbar().defineGroup("help").addButton(theModel);
        }

        /**
         * The returned model keeps the component and help ID given here. Every execution opens
         * help for exactly these values.
         */
        public static CommandModel createShowHelp(LayoutComponent aComponent, String helpId) {

        	CommandModel theModel = CommandModelFactory.commandModel(new ShowHelp(aComponent, helpId));
            theModel.setImage(SHOW_HELP_IMAGE);
            return theModel;
        }
    }

}
