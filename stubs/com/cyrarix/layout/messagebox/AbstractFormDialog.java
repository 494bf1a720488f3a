// Stand-in for the application's AbstractFormDialog, with its dialog model, toolbar and groups.
package com.cyrarix.layout.messagebox;

import com.cyrarix.layout.basic.CommandModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A dialog with a form.
 */
public abstract class AbstractFormDialog {

	private final DialogModel dialogModel = new DialogModel();

	/** The dialog's model. */
	public DialogModel getDialogModel() {
		return dialogModel;
	}

	/**
	 * The model of a dialog.
	 */
	public static class DialogModel {

		private final Toolbar toolbar = new Toolbar();

		/** The toolbar. */
		public Toolbar getToolbar() {
			return toolbar;
		}
	}

	/**
	 * A toolbar of named groups of buttons.
	 */
	public static class Toolbar {

		private final Map<String, ToolbarGroup> groups = new LinkedHashMap<>();

		/** The group of that name, made where it is missing. */
		public ToolbarGroup defineGroup(String aName) {
			return groups.computeIfAbsent(aName, theName -> new ToolbarGroup());
		}
	}

	/**
	 * A group of buttons.
	 */
	public static class ToolbarGroup {

		private final List<CommandModel> buttons = new ArrayList<>();

		/** Adds that button. */
		public void addButton(CommandModel aButton) {
			buttons.add(aButton);
		}

		/** The buttons. */
		public List<CommandModel> getButtons() {
			return buttons;
		}
	}
}
