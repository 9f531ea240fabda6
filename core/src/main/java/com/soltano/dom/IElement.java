package com.soltano.dom;

/**
 * An element of a document model that can be addressed by its id.
 */
public interface IElement {

	/**
	 * @return the element's id, or null if it has none
	 */
	public String getId();
}
