package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Connection Definition</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRConnectionDefinition()
 */
public interface RConnectionDefinition extends RInvocable {
	/**
	 * Returns the value of the '<em><b>Connection Name</b></em>' attribute.
	 * @see #setConnectionName(String)
	 */
	String getConnectionName();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RConnectionDefinition#getConnectionName <em>Connection Name</em>}' attribute.
	 * @see #getConnectionName()
	 */
	void setConnectionName(String value);

	/**
	 * Returns the value of the '<em><b>Connection Information</b></em>' containment reference.
	 * @see #setConnectionInformation(RConnectionInformation)
	 */
	RConnectionInformation getConnectionInformation();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RConnectionDefinition#getConnectionInformation <em>Connection Information</em>}' containment reference.
	 * @see #getConnectionInformation()
	 */
	void setConnectionInformation(RConnectionInformation value);
}
