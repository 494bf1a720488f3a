// Stand-in for the application's WindowManager: builds a window's components from its layout file
// on the class path, and keeps the global window that it opened last.
package com.cyrarix.layout.window;

import com.cyrarix.layout.DisplayContext;
import com.cyrarix.layout.component.TabComponent;
import com.cyrarix.layout.component.TreeComponent;
import com.cyrarix.mig.html.layout.LayoutComponent;
import com.cyrarix.tool.boundsec.BoundLayout;

import java.io.InputStream;
import java.util.Map;
import java.util.function.Supplier;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Opens the application's windows.
 */
public class WindowManager {

	/** The components of a layout file, by their element's name. */
	private static final Map<String, Supplier<LayoutComponent>> COMPONENTS = Map.of("window", WindowComponent::new,
		"boundLayout", BoundLayout::new, "tabbar", TabComponent::new, "tree", TreeComponent::new);

	private static WindowComponent globalWindow;

	/** Opens a global window with the components of that layout file. */
	public static WindowComponent openGlobalWindow(DisplayContext aContext, LayoutComponent anOpener, String aLayout) {
		try (InputStream theIn = WindowManager.class.getClassLoader().getResourceAsStream(aLayout)) {
			globalWindow = (WindowComponent) build(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(theIn).getDocumentElement());
			return globalWindow;
		} catch (Exception ex) {
			throw new IllegalArgumentException("Cannot open window " + aLayout, ex);
		}
	}

	/** The global window that was opened last, or null. */
	public static WindowComponent getGlobalWindow() {
		return globalWindow;
	}

	private static LayoutComponent build(Element anElement) {
		LayoutComponent theComponent = COMPONENTS.get(anElement.getTagName()).get();
		for (Node theChild = anElement.getFirstChild(); theChild != null; theChild = theChild.getNextSibling()) {
			if (theChild instanceof Element) {
				theComponent.addChild(build((Element) theChild));
			}
		}
		return theComponent;
	}
}
