package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>RRSS Connection Information</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRRSSConnectionInformation()
 */
public interface RRSSConnectionInformation extends RConnectionInformation {
	/**
	 * Returns the value of the '<em><b>Url</b></em>' attribute.
	 * @see #setUrl(String)
	 */
	String getUrl();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RRSSConnectionInformation#getUrl <em>Url</em>}' attribute.
	 * @see #getUrl()
	 */
	void setUrl(String value);
}
