package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Literal</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRLiteral()
 */
public interface RLiteral extends RInvocable {
	/**
	 * Returns the value of the '<em><b>Type</b></em>' containment reference.
	 * @see #setType(RType)
	 */
	RType getType();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RLiteral#getType <em>Type</em>}' containment reference.
	 * @see #getType()
	 */
	void setType(RType value);

	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * @see #setValue(String)
	 */
	String getValue();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RLiteral#getValue <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	void setValue(String value);
}
