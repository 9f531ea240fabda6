package com.soltano.rapid;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>R Mask</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRMask()
 */
public interface RMask extends RAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Deletes</b></em>' containment reference list.
	 * The list contents are of type {@link com.soltano.rapid.RTransform}.
	 */
	EList<RTransform> getDeletes();
}
