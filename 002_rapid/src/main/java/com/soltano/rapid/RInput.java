package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Input</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRInput()
 */
public interface RInput extends RDiagramNode, RIONode {
	/**
	 * Returns the value of the '<em><b>Input Name</b></em>' attribute.
	 * @see #setInputName(String)
	 */
	String getInputName();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RInput#getInputName <em>Input Name</em>}' attribute.
	 * @see #getInputName()
	 */
	void setInputName(String value);

	/**
	 * Returns the value of the '<em><b>Meta</b></em>' attribute.
	 * @see #setMeta(String)
	 */
	String getMeta();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RInput#getMeta <em>Meta</em>}' attribute.
	 * @see #getMeta()
	 */
	void setMeta(String value);
}
