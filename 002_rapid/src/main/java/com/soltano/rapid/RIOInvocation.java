package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>RIO Invocation</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRIOInvocation()
 */
public interface RIOInvocation extends RInvocable {
	/**
	 * Returns the value of the '<em><b>Target</b></em>' reference.
	 * @see #setTarget(RIONode)
	 */
	RIONode getTarget();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RIOInvocation#getTarget <em>Target</em>}' reference.
	 * @see #getTarget()
	 */
	void setTarget(RIONode value);
}
