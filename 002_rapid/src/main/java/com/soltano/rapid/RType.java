package com.soltano.rapid;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>R Type</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRType()
 */
public interface RType extends EObject {
	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * @see #setType(RTypeEnum)
	 */
	RTypeEnum getType();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RType#getType <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	void setType(RTypeEnum value);

	/**
	 * Returns the value of the '<em><b>Is Array</b></em>' attribute.
	 * @see #setIsArray(boolean)
	 */
	boolean isIsArray();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RType#isIsArray <em>Is Array</em>}' attribute.
	 * @see #isIsArray()
	 */
	void setIsArray(boolean value);

	/**
	 * Returns the value of the '<em><b>Meta Class</b></em>' attribute.
	 * @see #setMetaClass(String)
	 */
	String getMetaClass();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RType#getMetaClass <em>Meta Class</em>}' attribute.
	 * @see #getMetaClass()
	 */
	void setMetaClass(String value);
}
