package com.soltano.rapid.util.xsd.generators;

import com.soltano.rapid.properties.uiml.UIMLPropertyModel;

import org.jdom.Element;

/**
 * Schema of a widget property read or set by an invoke: the widget element holds the property
 * element, typed as the vocabulary types the property.
 */
public class PropertyXMLGenerator {

	/**
	 * @param model a property model with a widget and property selected.
	 * @return the schema text.
	 */
	public String createXML(UIMLPropertyModel model) {
		String type = model.getPropertyType();
		// A property the vocabulary leaves untyped, null or empty, is written as a string.
		if (type == null || type.length() == 0) {
			type = "xs:string";
		}
		// The widget alias names the outer element; the property is its only child.
		Element widget = SchemaWriter.element(model.getWidgetAlias(), null);
		widget.addContent(SchemaWriter.element(model.getPropertyName(), type));
		return SchemaWriter.schema(widget);
	}
}
