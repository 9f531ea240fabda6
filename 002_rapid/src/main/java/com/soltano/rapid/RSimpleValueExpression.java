package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Simple Value Expression</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRSimpleValueExpression()
 */
public interface RSimpleValueExpression extends RExpression {
	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * @see #setValue(String)
	 */
	String getValue();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RSimpleValueExpression#getValue <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	void setValue(String value);

	/**
	 * Returns the value of the '<em><b>Format</b></em>' attribute.
	 * @see #setFormat(String)
	 */
	String getFormat();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RSimpleValueExpression#getFormat <em>Format</em>}' attribute.
	 * @see #getFormat()
	 */
	void setFormat(String value);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' containment reference.
	 * @see #setType(RType)
	 */
	RType getType();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RSimpleValueExpression#getType <em>Type</em>}' containment reference.
	 * @see #getType()
	 */
	void setType(RType value);
}
