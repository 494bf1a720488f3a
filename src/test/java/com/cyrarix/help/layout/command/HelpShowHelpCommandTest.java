/*
 * Tests the commands that open the help window, on help generated once for the whole class into a
 * static temporary webapp. Each test runs a command and then reads which node is selected in the
 * tree of the global window. page carries the help ID "Page" and has field as a child without one,
 * so the tests can tell an opener's help ID apart from the argument's.
 */
package com.cyrarix.help.layout.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.cyrarix.help.configuration.DefaultHelpSystem;
import com.cyrarix.help.configuration.TableOfContentTree.ContentNode;
import com.cyrarix.help.database.JamWikiImporterMainTest;
import com.cyrarix.layout.DisplayContext;
import com.cyrarix.layout.basic.CommandModel;
import com.cyrarix.layout.component.TreeComponent;
import com.cyrarix.layout.messagebox.AbstractFormDialog;
import com.cyrarix.layout.window.WindowManager;
import com.cyrarix.mig.html.layout.LayoutComponent;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests the commands that open the help window, on generated help.
 */
public class HelpShowHelpCommandTest {

	@TempDir
	static Path webapp;

	private final DisplayContext context = new DisplayContext();

	private final LayoutComponent page = new LayoutComponent();

	private final LayoutComponent field = new LayoutComponent();

	@BeforeAll
	static void generate() throws Exception {
		JamWikiImporterMainTest.run(JamWikiImporterMainTest.createWebapp(webapp, "jamWikiImageBasePath=files"), "-ig");
		// The assertions name pages of the en virtual wiki, so English is set as the default
		// locale.
		Locale.setDefault(Locale.ENGLISH);
	}

	HelpShowHelpCommandTest() {
		page.setHelpId("Page");
		page.addChild(field);
	}

	private static String selected() {
		// The tree is reached through the first child, four levels down. A change to the layout of
		// the help window breaks this lookup.
		LayoutComponent theTree = WindowManager.getGlobalWindow().getChild(0).getChild(0).getChild(0).getChild(0);
		ContentNode theNode = (ContentNode) ((TreeComponent) theTree).getSelected();
		// null means nothing is selected, for example after an unknown help ID.
		return theNode == null ? null : theNode.getId();
	}

	private static Map<String, Object> helpId(String anId) {
		// The map is a mutable copy, since Map.of gives an immutable map.
		return new HashMap<>(Map.of(HelpShowHelpCommand.ARG_HELP_ID, anId));
	}

	@Test
	public void showHelpOfArgument() {
		new HelpShowHelpCommand(null, null).handleCommand(context, field, null, helpId("Page/Sub"));
		assertEquals("Page/Sub", selected());
		// The subpage is the first child of Page, because TableOfContentTree.addPages descends
		// into the folder named after the page.
		assertEquals("Page/Sub", DefaultHelpSystem.getInstance().getNodeById("Page", Locale.ENGLISH).getChildren().get(0).getId());

		new HelpShowHelpCommand(null, null).handleCommand(context, field, null, helpId("Nope"));
		// An unknown ID is expected to leave nothing selected, rather than to fail.
		assertNull(selected());
		new HelpShowHelpCommand(null, null).handleCommand(context, field, null, new HashMap<>());
		assertNull(selected());
	}

	@Test
	public void showHelpOfOpener() {
		new GlobalShowHelpCommand(null, null).handleCommand(context, field, null, helpId("Start"));
		// field has no help ID of its own, yet Page is selected. The test expects the opener's
		// parent's ID to win over the argument.
		assertEquals("Page", selected());
		// Where the opener has no help ID, the argument stays.
		new GlobalShowHelpCommand(null, null).handleCommand(context, new LayoutComponent(), null, helpId("Start"));
		assertEquals("Start", selected());
	}

	@Test
	public void showHelpButton() {
		AbstractFormDialog theDialog = new AbstractFormDialog() {
			// A plain dialog.
		};
		// The argument ID is selected here, although field's parent carries "Page".
		HelpShowHelpCommand.ShowHelp.setHelpId(theDialog, field, "Page Two");
		CommandModel theButton = theDialog.getDialogModel().getToolbar().defineGroup("help").getButtons().get(0);
		assertEquals(Icons.class.getName() + ".HELP", theButton.getImage().toString());
		theButton.executeCommand(context);
		assertEquals("Page Two", selected());
	}
}
