package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Loop</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRLoop()
 */
public interface RLoop extends RAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Expression</b></em>' containment reference.
	 * @see #setExpression(RExpression)
	 */
	RExpression getExpression();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RLoop#getExpression <em>Expression</em>}' containment reference.
	 * @see #getExpression()
	 */
	void setExpression(RExpression value);

	/**
	 * Returns the value of the '<em><b>Process</b></em>' reference.
	 * @see #setProcess(RProcess)
	 */
	RProcess getProcess();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RLoop#getProcess <em>Process</em>}' reference.
	 * @see #getProcess()
	 */
	void setProcess(RProcess value);
}
