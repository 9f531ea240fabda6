package com.soltano.rapid;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>R Map</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRMap()
 */
public interface RMap extends RAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Adds</b></em>' containment reference list.
	 * The list contents are of type {@link com.soltano.rapid.RTransform}.
	 */
	EList<RTransform> getAdds();
}
