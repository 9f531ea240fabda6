package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R For Each</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRForEach()
 */
public interface RForEach extends RAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Process</b></em>' reference.
	 * @see #setProcess(RProcess)
	 */
	RProcess getProcess();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RForEach#getProcess <em>Process</em>}' reference.
	 * @see #getProcess()
	 */
	void setProcess(RProcess value);
}
