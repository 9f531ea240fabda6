package com.soltano.rapid.properties.format.util;

import org.eclipse.jface.viewers.LabelProvider;
import org.jdom.Attribute;
import org.jdom.Element;

/**
 * The label provider provides textual representation of objects to the view.
 */
public class DataConversionLabelProvider extends LabelProvider {

	/**
	 * Returns the label of an XSD element: its alias, else its name, else its
	 * tag name, followed by the attached format symbol if there is one.
	 * 
	 * @param element The element to label
	 * 
	 */
	@Override
	public String getText(Object element) {
		if (element instanceof Element) {
			Element el = (Element) element;
			Attribute symbolAttribute = el
					.getAttribute(DataConversionContentProvider.FORMAT_SYMBOL);
			// Stays empty when no symbol was attached, so the label has no brackets.
			String symbol = "";
			if (symbolAttribute != null) {
				// For a symbol "$" this gives " [$]", e.g. "price [$]".
				symbol = new StringBuilder(" [").append(
						symbolAttribute.getValue()).append("]").toString();
			}
			Attribute aliasAttribute = el.getAttribute("alias");
			if (aliasAttribute != null) {
				// An alias takes priority over the name attribute, which takes priority over the
				// tag name.
				return new StringBuilder(String.valueOf(aliasAttribute
						.getValue())).append(symbol).toString();
			} else {
				Attribute nameAttribute = el.getAttribute("name");
				if (nameAttribute != null) {
					return new StringBuilder(String.valueOf(nameAttribute
							.getValue())).append(symbol).toString();
				} else {
					return new StringBuilder(String.valueOf(el.getName()))
							.append(symbol).toString();
				}
			}
		}
		// Non-element objects fall back to the default label text.
		return super.getText(element);
	}

}
