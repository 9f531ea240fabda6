package com.soltano.rapid;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>R Expression</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRExpression()
 */
public interface RExpression extends EObject {
	/**
	 * Returns the value of the '<em><b>Language</b></em>' attribute.
	 * @see #setLanguage(String)
	 */
	String getLanguage();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RExpression#getLanguage <em>Language</em>}' attribute.
	 * @see #getLanguage()
	 */
	void setLanguage(String value);
}
