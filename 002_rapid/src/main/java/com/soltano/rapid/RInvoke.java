package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Invoke</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRInvoke()
 */
public interface RInvoke extends RAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Target</b></em>' reference.
	 * @see #setTarget(RInvocable)
	 */
	RInvocable getTarget();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RInvoke#getTarget <em>Target</em>}' reference.
	 * @see #getTarget()
	 */
	void setTarget(RInvocable value);

	/**
	 * Returns the value of the '<em><b>Operation</b></em>' attribute.
	 * @see #setOperation(String)
	 */
	String getOperation();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RInvoke#getOperation <em>Operation</em>}' attribute.
	 * @see #getOperation()
	 */
	void setOperation(String value);
}
