package com.soltano.rapid;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>R Data Conversion</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRDataConversion()
 */
public interface RDataConversion extends RAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Conversions</b></em>' containment reference list.
	 * The list contents are of type {@link com.soltano.rapid.RDataFormat}.
	 */
	EList<RDataFormat> getConversions();
}
