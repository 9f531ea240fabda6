package com.soltano.rapid.properties.util.providers;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.jdom.Element;

/**
 * Restrains the XSD tree so only the leaf nodes are displayed.
 */
public class XSDLeafNodeFilter extends ViewerFilter {

	/**
	 * Keeps only Elements with no child elements; everything else, non-Elements included, is
	 * hidden.
	 */
	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element instanceof Element) {
			Element xmlElement = (Element) element;
			if (xmlElement.getChildren().isEmpty()) {
				return true;
			}
			// Remove all elements that have children
			return false;
		}
		// If the object is other than an XML Element, no matter what, remove it
		return false;
	}
}
