package com.soltano.rapid;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>R Identity Node</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRIdentityNode()
 */
public interface RIdentityNode extends EObject {
	/**
	 * Returns the value of the '<em><b>Alias</b></em>' attribute.
	 * @see #setAlias(String)
	 */
	String getAlias();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RIdentityNode#getAlias <em>Alias</em>}' attribute.
	 * @see #getAlias()
	 */
	void setAlias(String value);
}
