/*
 * Labels tree rows: an element by its name attribute, or by its tag name when it has none; a
 * FakeNode by its own label; anything else by the default label.
 */
package com.soltano.rapid.properties.util.providers;

import com.soltano.rapid.properties.map.FakeNode;

import org.eclipse.jface.viewers.LabelProvider;
import org.jdom.Element;

public class XSDSchemaTreeLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof Element) {
			Element parameter = (Element) element;
			if(parameter.getAttribute("name") != null) {
				return parameter.getAttributeValue("name");
			}
			return parameter.getName();
		} else if (element instanceof FakeNode) {
			return ((FakeNode) element).getLabel();
		}
		return super.getText(element);
	}
}
