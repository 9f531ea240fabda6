package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>RWS Connection Information</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRWSConnectionInformation()
 */
public interface RWSConnectionInformation extends RConnectionInformation {
	/**
	 * Returns the value of the '<em><b>WSD Lurl</b></em>' attribute.
	 * @see #setWSDLurl(String)
	 */
	String getWSDLurl();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RWSConnectionInformation#getWSDLurl <em>WSD Lurl</em>}' attribute.
	 * @see #getWSDLurl()
	 */
	void setWSDLurl(String value);
}
