package com.soltano.udt.services.wsdl.types;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A service type with named members, in the order the schema declares them.
 */
public class ComplexType extends ServiceType {

	private Map<String, ServiceType> members = new LinkedHashMap<String, ServiceType>();

	public ComplexType(String componentName, String typeClassName) {
		super(componentName, typeClassName);
	}

	public Map<String, ServiceType> getMembers() {
		return members;
	}
}
