package com.soltano.rapid;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>R Sort</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRSort()
 */
public interface RSort extends RAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Key</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 */
	EList<String> getKey();

	/**
	 * Returns the value of the '<em><b>Direction</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 */
	EList<String> getDirection();
}
