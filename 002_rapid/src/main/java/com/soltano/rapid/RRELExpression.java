package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>RREL Expression</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRRELExpression()
 */
public interface RRELExpression extends RExpression {
	/**
	 * Returns the value of the '<em><b>Left</b></em>' containment reference.
	 * @see #setLeft(RExpression)
	 */
	RExpression getLeft();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RRELExpression#getLeft <em>Left</em>}' containment reference.
	 * @see #getLeft()
	 */
	void setLeft(RExpression value);

	/**
	 * Returns the value of the '<em><b>Right</b></em>' containment reference.
	 * @see #setRight(RExpression)
	 */
	RExpression getRight();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RRELExpression#getRight <em>Right</em>}' containment reference.
	 * @see #getRight()
	 */
	void setRight(RExpression value);

	/**
	 * Returns the value of the '<em><b>Operation</b></em>' attribute.
	 * @see #setOperation(String)
	 */
	String getOperation();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RRELExpression#getOperation <em>Operation</em>}' attribute.
	 * @see #getOperation()
	 */
	void setOperation(String value);
}
