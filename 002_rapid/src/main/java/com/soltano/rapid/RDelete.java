package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Delete</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRDelete()
 */
public interface RDelete extends RTransform {
	/**
	 * Returns the value of the '<em><b>From Path</b></em>' attribute.
	 * @see #setFromPath(String)
	 */
	String getFromPath();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RDelete#getFromPath <em>From Path</em>}' attribute.
	 * @see #getFromPath()
	 */
	void setFromPath(String value);
}
