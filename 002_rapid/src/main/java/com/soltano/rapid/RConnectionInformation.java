package com.soltano.rapid;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>R Connection Information</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRConnectionInformation()
 */
public interface RConnectionInformation extends EObject {
	/**
	 * Returns the value of the '<em><b>Connection ID</b></em>' attribute.
	 * @see #setConnectionID(double)
	 */
	double getConnectionID();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RConnectionInformation#getConnectionID <em>Connection ID</em>}' attribute.
	 * @see #getConnectionID()
	 */
	void setConnectionID(double value);

	/**
	 * Returns the operations offered by the connection.
	 */
	EList<?> getOperations();
}
