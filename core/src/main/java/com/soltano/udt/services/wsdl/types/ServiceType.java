package com.soltano.udt.services.wsdl.types;

/**
 * A typed component of a web service message: a part, an element or a member of a complex type.
 */
public abstract class ServiceType {

	private String componentName;
	private String typeClassName;

	protected ServiceType(String componentName, String typeClassName) {
		this.componentName = componentName;
		this.typeClassName = typeClassName;
	}

	/**
	 * @return the name of the element or part
	 */
	public String getComponentName() {
		return componentName;
	}

	/**
	 * @return the local name of the schema type, e.g. string or a complex type's name
	 */
	public String getTypeClassName() {
		return typeClassName;
	}
}
