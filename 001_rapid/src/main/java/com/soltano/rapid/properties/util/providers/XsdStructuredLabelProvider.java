/*
 * Shows an element row by its name attribute, or by its tag name when it is unnamed; non-element
 * rows get the default text.
 */
package com.soltano.rapid.properties.util.providers;

import org.eclipse.jface.viewers.LabelProvider;
import org.jdom.Element;

public class XsdStructuredLabelProvider extends LabelProvider {
	
	@Override
	public String getText(Object element) {
		if (element instanceof Element) {
			Element parameter = (Element) element;
			if (parameter.getAttribute("name") != null) {
				return parameter.getAttributeValue("name");
			}
			return parameter.getName();
		}

		return super.getText(element);
	}

}
