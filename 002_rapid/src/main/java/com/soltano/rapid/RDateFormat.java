package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Date Format</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRDateFormat()
 */
public interface RDateFormat extends RDataFormat {
	/**
	 * Returns the value of the '<em><b>Current Format</b></em>' attribute.
	 * @see #setCurrentFormat(String)
	 */
	String getCurrentFormat();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RDateFormat#getCurrentFormat <em>Current Format</em>}' attribute.
	 * @see #getCurrentFormat()
	 */
	void setCurrentFormat(String value);
}
