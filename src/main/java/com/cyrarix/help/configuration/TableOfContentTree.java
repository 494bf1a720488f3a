package com.cyrarix.help.configuration;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The table of contents of the help of one locale: a node for each generated page, a subpage the
 * child of its page, names in order.
 */
public class TableOfContentTree {

	private final ContentNode root;

	/**
	 * The tree of the generated pages in that directory of the HTML store.
	 */
	public TableOfContentTree(File aDirectory) {
		this.root = new ContentNode(null, aDirectory);
		addPages(root, aDirectory, "");
	}

	private static void addPages(ContentNode aParent, File aDirectory, String aPrefix) {
		File[] thePages = aDirectory.listFiles((aDir, aName) -> aName.endsWith(".html"));
		if (thePages == null) {
			return;
		}
		Arrays.sort(thePages);
		for (File thePage : thePages) {
			String theName = thePage.getName().substring(0, thePage.getName().length() - ".html".length());
			ContentNode theNode = new ContentNode(aPrefix + theName, thePage);
			aParent.children.add(theNode);
			addPages(theNode, new File(aDirectory, theName), theNode.id + "/");
		}
	}

	/**
	 * The node whose ID is that, or null.
	 */
	public ContentNode getNode(String anId) {
		return root.find(anId);
	}

	/**
	 * A node of the table of contents: a page of the help.
	 */
	public static class ContentNode {

		private final String id;

		private final File page;

		private final List<ContentNode> children = new ArrayList<>();

		ContentNode(String anId, File aPage) {
			this.id = anId;
			this.page = aPage;
		}

		/**
		 * The help ID: the name of the page.
		 */
		public String getId() {
			return id;
		}

		/**
		 * The generated page that this node shows.
		 */
		public File getPage() {
			return page;
		}

		/**
		 * The nodes of the subpages.
		 */
		public List<ContentNode> getChildren() {
			return children;
		}

		ContentNode find(String anId) {
			if (anId.equals(id)) {
				return this;
			}
			for (ContentNode theChild : children) {
				ContentNode theNode = theChild.find(anId);
				if (theNode != null) {
					return theNode;
				}
			}
			return null;
		}
	}
}
