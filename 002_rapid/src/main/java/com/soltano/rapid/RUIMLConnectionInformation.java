package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>RUIML Connection Information</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRUIMLConnectionInformation()
 */
public interface RUIMLConnectionInformation extends RConnectionInformation {
	/**
	 * Returns the value of the '<em><b>Screen ID</b></em>' attribute.
	 * @see #setScreenID(String)
	 */
	String getScreenID();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RUIMLConnectionInformation#getScreenID <em>Screen ID</em>}' attribute.
	 * @see #getScreenID()
	 */
	void setScreenID(String value);
}
