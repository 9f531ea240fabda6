package com.soltano.rapid;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>R Aggregate Data</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRAggregateData()
 */
public interface RAggregateData extends RAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Transforms</b></em>' containment reference list.
	 * The list contents are of type {@link com.soltano.rapid.RTransform}.
	 */
	EList<RTransform> getTransforms();

	/**
	 * Returns the value of the '<em><b>Default Delimiter</b></em>' attribute.
	 * @see #setDefaultDelimiter(String)
	 */
	String getDefaultDelimiter();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RAggregateData#getDefaultDelimiter <em>Default Delimiter</em>}' attribute.
	 * @see #getDefaultDelimiter()
	 */
	void setDefaultDelimiter(String value);
}
