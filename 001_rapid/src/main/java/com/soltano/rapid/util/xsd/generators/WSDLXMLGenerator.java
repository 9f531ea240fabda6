package com.soltano.rapid.util.xsd.generators;

import com.soltano.udt.services.wsdl.types.ComplexType;
import com.soltano.udt.services.wsdl.types.ServiceType;

import java.util.List;

import org.jdom.Element;

/**
 * Schema of WSDL operation types: the alias element holds one element per type, complex types
 * nesting their members and simple types as leaves typed with their XML Schema type.
 */
public class WSDLXMLGenerator {

	private String alias;

	/**
	 * The alias names the root element of every schema this generator writes.
	 */
	public WSDLXMLGenerator(String alias) {
		this.alias = alias;
	}

	/**
	 * Nothing to load: the WSDL parser already resolves the types of an operation against the
	 * WSDL's type section, down to built-in XML Schema types.
	 */
	public void loadParseTypeSection(String wsdlUrl) {
	}

	public String createXML(ServiceType type) {
		Element root = SchemaWriter.element(alias, null);
		root.addContent(createElement(type));
		return SchemaWriter.schema(root);
	}

	/**
	 * All types go under one root; an empty list gives the alias element alone.
	 */
	public String createXML(List<ServiceType> types) {
		Element root = SchemaWriter.element(alias, null);
		for (ServiceType type : types) {
			root.addContent(createElement(type));
		}
		return SchemaWriter.schema(root);
	}

	private Element createElement(ServiceType type) {
		if (type instanceof ComplexType) {
			Element element = SchemaWriter.element(type.getComponentName(), null);
			// Members follow the map's iteration order; nested complex types nest further, and
			// recursion ends at simple types.
			for (ServiceType member : ((ComplexType) type).getMembers().values()) {
				element.addContent(createElement(member));
			}
			return element;
		}
		// Simple types get the prefix added to their type class name, e.g. "string" becomes
		// "xs:string".
		return SchemaWriter.element(type.getComponentName(), "xs:" + type.getTypeClassName());
	}
}
