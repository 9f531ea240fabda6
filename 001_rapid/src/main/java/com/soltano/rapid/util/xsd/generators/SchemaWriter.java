package com.soltano.rapid.util.xsd.generators;

import com.soltano.rapid.RTypeEnum;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.XMLOutputter;

/**
 * Builds schema text in the form the XSD rules exchange and XSDHelper reads: an xs:schema whose
 * xs:element declarations nest directly, without complex types.
 */
public final class SchemaWriter {

	/**
	 * The "xs" prefix matches the type names the generators write, e.g. "xs:string".
	 */
	public static final Namespace XS = Namespace.getNamespace("xs", "http://www.w3.org/2001/XMLSchema");

	/**
	 * @return an xs:element with the given name, typed unless type is null.
	 */
	public static Element element(String name, String type) {
		Element element = new Element("element", XS);
		element.setAttribute("name", name);
		if (type != null) {
			element.setAttribute("type", type);
		}
		return element;
	}

	/**
	 * @return the schema text holding the given element.
	 */
	public static String schema(Element element) {
		// The schema element is the root, with the given element as its only child.
		Element schema = new Element("schema", XS);
		schema.addContent(element);
		return new XMLOutputter().outputString(schema);
	}

	/**
	 * @return the XML Schema type for a Rapid data type; widgets, items and unset types are strings.
	 */
	public static String xsType(RTypeEnum type) {
		// Only BOOLEAN, DATE and NUMBER get types of their own; null and any other value give
		// xs:string.
		if (type == RTypeEnum.BOOLEAN)
			return "xs:boolean";
		if (type == RTypeEnum.DATE)
			return "xs:date";
		// Decimal rather than integer, so numbers with fractions fit.
		if (type == RTypeEnum.NUMBER)
			return "xs:decimal";
		return "xs:string";
	}
}
