package com.soltano.udt.services.wsdl.types;

/**
 * A leaf of a service type tree; its type is a built-in XML Schema type.
 */
public class SimpleType extends ServiceType {

	public SimpleType(String componentName, String typeClassName) {
		super(componentName, typeClassName);
	}
}
