package com.soltano.core.util;

/**
 * The name, alias and type of one property of a widget class of the vocabulary.
 */
public class D_PropertyInformation {

	/**
	 * Set once by the constructor and never changed; null values are kept as given.
	 */
	private final String name;
	private final String alias;
	private final String type;

	public D_PropertyInformation(String name, String alias, String type) {
		this.name = name;
		this.alias = alias;
		this.type = type;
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
