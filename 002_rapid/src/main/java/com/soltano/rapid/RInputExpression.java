package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Input Expression</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRInputExpression()
 */
public interface RInputExpression extends RExpression {
	/**
	 * Returns the value of the '<em><b>Source</b></em>' reference.
	 * @see #setSource(RInput)
	 */
	RInput getSource();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RInputExpression#getSource <em>Source</em>}' reference.
	 * @see #getSource()
	 */
	void setSource(RInput value);

	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * @see #setValue(String)
	 */
	String getValue();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RInputExpression#getValue <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	void setValue(String value);

	/**
	 * Returns the value of the '<em><b>Format</b></em>' attribute.
	 * @see #setFormat(String)
	 */
	String getFormat();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RInputExpression#getFormat <em>Format</em>}' attribute.
	 * @see #getFormat()
	 */
	void setFormat(String value);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' containment reference.
	 * @see #setType(RType)
	 */
	RType getType();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RInputExpression#getType <em>Type</em>}' containment reference.
	 * @see #getType()
	 */
	void setType(RType value);
}
