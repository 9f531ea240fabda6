package com.soltano.rapid;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>R Link</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRLink()
 */
public interface RLink extends EObject {
	/**
	 * Returns the value of the '<em><b>Link To</b></em>' reference.
	 * @see #setLinkTo(RAbstractActivity)
	 */
	RAbstractActivity getLinkTo();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RLink#getLinkTo <em>Link To</em>}' reference.
	 * @see #getLinkTo()
	 */
	void setLinkTo(RAbstractActivity value);

	/**
	 * Returns the value of the '<em><b>Link From</b></em>' reference.
	 * @see #setLinkFrom(RAbstractActivity)
	 */
	RAbstractActivity getLinkFrom();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RLink#getLinkFrom <em>Link From</em>}' reference.
	 * @see #getLinkFrom()
	 */
	void setLinkFrom(RAbstractActivity value);

	/**
	 * Returns the value of the '<em><b>Link Name</b></em>' attribute.
	 * @see #setLinkName(String)
	 */
	String getLinkName();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RLink#getLinkName <em>Link Name</em>}' attribute.
	 * @see #getLinkName()
	 */
	void setLinkName(String value);
}
