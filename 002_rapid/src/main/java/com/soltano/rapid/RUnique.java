package com.soltano.rapid;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>R Unique</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRUnique()
 */
public interface RUnique extends RAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Key</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 */
	EList<String> getKey();
}
