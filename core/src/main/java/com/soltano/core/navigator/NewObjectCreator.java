package com.soltano.core.navigator;

/**
 * The element of the tile that creates a new object on a double-click.
 */
public class NewObjectCreator {

	/**
	 * The label is fixed at construction.
	 */
	private final String label;

	/**
	 * Constructor.
	 * @param label The text of the tile
	 */
	public NewObjectCreator(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
