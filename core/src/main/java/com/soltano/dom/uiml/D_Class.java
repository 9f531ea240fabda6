package com.soltano.dom.uiml;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * A widget class of a UIML vocabulary, read from its d-class element.
 */
public class D_Class {

	private String id;
	private List<D_Property> properties = new ArrayList<D_Property>();

	/**
	 * Reads the id and the d-property children of a d-class element.
	 */
	public D_Class(Element element) {
		id = element.getAttributeValue("id");
		// Reads only direct d-property children in the d-class's own namespace.
		for (Object child : element.getChildren("d-property", element.getNamespace())) {
			properties.add(new D_Property((Element) child));
		}
	}

	public String getId() {
		return id;
	}

	public List<D_Property> getD_Properties() {
		// Returns the live list; changes affect this class.
		return properties;
	}

	/**
	 * @return the property with the given name, or null if the class has none
	 */
	public D_Property getD_Property(String name) {
		for (D_Property property : properties) {
			// Every d-property is expected to have a name; one without a name would throw here.
			if (property.getName().equals(name)) {
				return property;
			}
		}
		return null;
	}
}
