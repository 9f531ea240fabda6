package com.soltano.dom.uiml;

import org.jdom.Element;

/**
 * A property of a vocabulary widget class, read from its d-property element.
 */
public class D_Property {

	private String name;
	private String alias;
	private String type;

	/**
	 * Reads the name, alias and type attributes of a d-property element.
	 */
	public D_Property(Element element) {
		// An absent attribute gives null.
		name = element.getAttributeValue("name");
		alias = element.getAttributeValue("alias");
		type = element.getAttributeValue("type");
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public String getType() {
		return type;
	}
}
