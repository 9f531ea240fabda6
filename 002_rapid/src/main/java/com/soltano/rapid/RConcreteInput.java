package com.soltano.rapid;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>R Concrete Input</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRConcreteInput()
 */
public interface RConcreteInput extends RInput {
	/**
	 * Returns the value of the '<em><b>Type</b></em>' containment reference.
	 * @see #setType(RType)
	 */
	RType getType();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RConcreteInput#getType <em>Type</em>}' containment reference.
	 * @see #getType()
	 */
	void setType(RType value);

	/**
	 * Returns the value of the '<em><b>Connections</b></em>' reference list.
	 * The list contents are of type {@link com.soltano.rapid.RConnection}.
	 * It is bidirectional and its opposite is '{@link com.soltano.rapid.RConnection#getInput <em>Input</em>}'.
	 */
	EList<RConnection> getConnections();
}
