package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>RDB Connection Information</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRDBConnectionInformation()
 */
public interface RDBConnectionInformation extends RConnectionInformation {
	/**
	 * Returns the value of the '<em><b>Master URL</b></em>' attribute.
	 * @see #setMasterURL(String)
	 */
	String getMasterURL();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RDBConnectionInformation#getMasterURL <em>Master URL</em>}' attribute.
	 * @see #getMasterURL()
	 */
	void setMasterURL(String value);

	/**
	 * Returns the value of the '<em><b>Database Name</b></em>' attribute.
	 * @see #setDatabaseName(String)
	 */
	String getDatabaseName();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RDBConnectionInformation#getDatabaseName <em>Database Name</em>}' attribute.
	 * @see #getDatabaseName()
	 */
	void setDatabaseName(String value);

	/**
	 * Returns the value of the '<em><b>Username</b></em>' attribute.
	 * @see #setUsername(String)
	 */
	String getUsername();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RDBConnectionInformation#getUsername <em>Username</em>}' attribute.
	 * @see #getUsername()
	 */
	void setUsername(String value);

	/**
	 * Returns the value of the '<em><b>Password</b></em>' attribute.
	 * @see #setPassword(String)
	 */
	String getPassword();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RDBConnectionInformation#getPassword <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	void setPassword(String value);

	/**
	 * Returns the value of the '<em><b>Domain</b></em>' attribute.
	 * @see #setDomain(String)
	 */
	String getDomain();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RDBConnectionInformation#getDomain <em>Domain</em>}' attribute.
	 * @see #getDomain()
	 */
	void setDomain(String value);

	/**
	 * Returns the value of the '<em><b>Driver</b></em>' attribute.
	 * @see #setDriver(String)
	 */
	String getDriver();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RDBConnectionInformation#getDriver <em>Driver</em>}' attribute.
	 * @see #getDriver()
	 */
	void setDriver(String value);

	/**
	 * Returns the value of the '<em><b>Port</b></em>' attribute.
	 * @see #setPort(String)
	 */
	String getPort();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RDBConnectionInformation#getPort <em>Port</em>}' attribute.
	 * @see #getPort()
	 */
	void setPort(String value);

	/**
	 * Returns the value of the '<em><b>Proxy URL</b></em>' attribute.
	 * @see #setProxyURL(String)
	 */
	String getProxyURL();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RDBConnectionInformation#getProxyURL <em>Proxy URL</em>}' attribute.
	 * @see #getProxyURL()
	 */
	void setProxyURL(String value);
}
