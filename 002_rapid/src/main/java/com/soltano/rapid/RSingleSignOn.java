package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Single Sign On</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRSingleSignOn()
 */
public interface RSingleSignOn extends RAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Provider ID</b></em>' attribute.
	 * @see #setProviderID(String)
	 */
	String getProviderID();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RSingleSignOn#getProviderID <em>Provider ID</em>}' attribute.
	 * @see #getProviderID()
	 */
	void setProviderID(String value);
}
