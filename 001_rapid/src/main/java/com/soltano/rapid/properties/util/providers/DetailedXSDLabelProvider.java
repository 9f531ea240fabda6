/*
 * Labels schema tree rows. An element shows its name attribute, or its tag name when it has none,
 * followed by the enumerated values of an inline simpleType restriction. Placeholder FakeNode rows
 * show their own label.
 */
package com.soltano.rapid.properties.util.providers;

import com.soltano.rapid.properties.map.FakeNode;

import java.util.List;

import org.eclipse.jface.viewers.LabelProvider;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.Namespace;

public class DetailedXSDLabelProvider extends LabelProvider {
	/** A simple-type tag */
	private static final String TAG_SIMPLE_TYPE = "simpleType";
	/** A restriction tag */
	private static final String TAG_RESTRICTION = "restriction";
	/** A enumeration tag */
	private static final String TAG_ENUMERATION = "enumeration";
	/** The value attribute */
	private static final String ATT_VALUE = "value";

	@Override
	public String getText(Object element) {
		if (element instanceof Element) {
			Element parameter = (Element) element;
			Attribute name = null;
			if (parameter.getAttribute("name") != null)
				name = parameter.getAttribute("name");
			// For example, an element with name "status" gives "status", and an unnamed sequence
			// gives "sequence".
			String label = name != null ? name.getValue() : parameter.getName();

			label += getRestrictionSuffix(parameter);
			return label;
		} else if (element instanceof FakeNode) {
			return ((FakeNode) element).getLabel();
		}
		return super.getText(element);
	}

	/**
	 * Gets the restriction suffix for the leaf, if there is any
	 * 
	 * @param parameter
	 *            The leaf that was chosen
	 * @return The suffix
	 */
	private String getRestrictionSuffix(Element parameter) {
		Namespace ns = parameter.getNamespace();
		// The simpleType and restriction children are looked up in the parameter's own namespace.
		Element simpleType = parameter.getChild(TAG_SIMPLE_TYPE, ns);

		if (simpleType != null) {
			Element restriction = simpleType.getChild(TAG_RESTRICTION, ns);
			if (restriction != null) {
				// Get all possible values
				List<Element> enumerations = restriction.getChildren(TAG_ENUMERATION, ns);

				// For example, enumerations A and B give "  ( A, B )", and a restriction with no
				// enumeration gives "  (  )".
				String suffix = "  ( ";
				for (int i = 0; i < enumerations.size(); i++) {
					Element enumeration = enumerations.get(i);
					String value = enumeration.getAttributeValue(ATT_VALUE);

					// The first value is appended without a separator, and each later one follows
					// a comma.
					suffix = i > 0 ? suffix + ", " + value : suffix + value;
				}
				suffix += " )";

				return suffix;
			}
		}

		// Without an inline restriction there is no suffix.
		return "";
	}
}
