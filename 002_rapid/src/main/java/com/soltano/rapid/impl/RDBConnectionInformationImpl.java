package com.soltano.rapid.impl;

import com.soltano.rapid.RDBConnectionInformation;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>RDB Connection Information</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RDBConnectionInformationImpl#getMasterURL <em>Master URL</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RDBConnectionInformationImpl#getDatabaseName <em>Database Name</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RDBConnectionInformationImpl#getUsername <em>Username</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RDBConnectionInformationImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RDBConnectionInformationImpl#getDomain <em>Domain</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RDBConnectionInformationImpl#getDriver <em>Driver</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RDBConnectionInformationImpl#getPort <em>Port</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RDBConnectionInformationImpl#getProxyURL <em>Proxy URL</em>}</li>
 * </ul>
 */
public class RDBConnectionInformationImpl extends RConnectionInformationImpl implements RDBConnectionInformation {
	/**
	 * The default value of the '{@link #getMasterURL() <em>Master URL</em>}' attribute.
	 * @see #getMasterURL()
	 */
	protected static final String MASTER_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMasterURL() <em>Master URL</em>}' attribute.
	 * @see #getMasterURL()
	 */
	protected String masterURL = MASTER_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatabaseName() <em>Database Name</em>}' attribute.
	 * @see #getDatabaseName()
	 */
	protected static final String DATABASE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDatabaseName() <em>Database Name</em>}' attribute.
	 * @see #getDatabaseName()
	 */
	protected String databaseName = DATABASE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * @see #getUsername()
	 */
	protected static final String USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * @see #getUsername()
	 */
	protected String username = USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected static final String PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected String password = PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getDomain() <em>Domain</em>}' attribute.
	 * @see #getDomain()
	 */
	protected static final String DOMAIN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDomain() <em>Domain</em>}' attribute.
	 * @see #getDomain()
	 */
	protected String domain = DOMAIN_EDEFAULT;

	/**
	 * The default value of the '{@link #getDriver() <em>Driver</em>}' attribute.
	 * @see #getDriver()
	 */
	protected static final String DRIVER_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getDriver() <em>Driver</em>}' attribute.
	 * @see #getDriver()
	 */
	protected String driver = DRIVER_EDEFAULT;

	/**
	 * The default value of the '{@link #getPort() <em>Port</em>}' attribute.
	 * @see #getPort()
	 */
	protected static final String PORT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPort() <em>Port</em>}' attribute.
	 * @see #getPort()
	 */
	protected String port = PORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyURL() <em>Proxy URL</em>}' attribute.
	 * @see #getProxyURL()
	 */
	protected static final String PROXY_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyURL() <em>Proxy URL</em>}' attribute.
	 * @see #getProxyURL()
	 */
	protected String proxyURL = PROXY_URL_EDEFAULT;

	/**
	 * Fields start at their defaults. Every attribute is null except driver, which starts as the
	 * empty string.
	 */
	protected RDBConnectionInformationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RDB_CONNECTION_INFORMATION;
	}

	/**
	 * Plain field reads: values come back exactly as stored, with no trimming, validation or
	 * defaulting.
	 */
	@Override
	public String getMasterURL() {
		return masterURL;
	}

	/**
	 * Every setter here follows the same pattern: capture the old value, assign, then notify only
	 * if listeners are attached. The notification is sent even when old and new are equal.
	 */
	@Override
	public void setMasterURL(String newMasterURL) {
		String oldMasterURL = masterURL;
		masterURL = newMasterURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RDB_CONNECTION_INFORMATION__MASTER_URL, oldMasterURL, masterURL));
	}

	@Override
	public String getDatabaseName() {
		return databaseName;
	}

	@Override
	public void setDatabaseName(String newDatabaseName) {
		String oldDatabaseName = databaseName;
		databaseName = newDatabaseName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RDB_CONNECTION_INFORMATION__DATABASE_NAME, oldDatabaseName, databaseName));
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public void setUsername(String newUsername) {
		String oldUsername = username;
		username = newUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RDB_CONNECTION_INFORMATION__USERNAME, oldUsername, username));
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RDB_CONNECTION_INFORMATION__PASSWORD, oldPassword, password));
	}

	@Override
	public String getDomain() {
		return domain;
	}

	@Override
	public void setDomain(String newDomain) {
		String oldDomain = domain;
		domain = newDomain;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RDB_CONNECTION_INFORMATION__DOMAIN, oldDomain, domain));
	}

	@Override
	public String getDriver() {
		return driver;
	}

	/**
	 * Null is accepted. Because the driver default is the empty string rather than null, a stored
	 * null then counts as set.
	 */
	@Override
	public void setDriver(String newDriver) {
		String oldDriver = driver;
		driver = newDriver;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RDB_CONNECTION_INFORMATION__DRIVER, oldDriver, driver));
	}

	@Override
	public String getPort() {
		return port;
	}

	@Override
	public void setPort(String newPort) {
		String oldPort = port;
		port = newPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RDB_CONNECTION_INFORMATION__PORT, oldPort, port));
	}

	@Override
	public String getProxyURL() {
		return proxyURL;
	}

	@Override
	public void setProxyURL(String newProxyURL) {
		String oldProxyURL = proxyURL;
		proxyURL = newProxyURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RDB_CONNECTION_INFORMATION__PROXY_URL, oldProxyURL, proxyURL));
	}

	/**
	 * Handles only the eight connection attributes. Any other ID, including connectionID, goes to
	 * RConnectionInformationImpl, which in turn defers to EObjectImpl.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RDB_CONNECTION_INFORMATION__MASTER_URL:
				return getMasterURL();
			case RapidPackage.RDB_CONNECTION_INFORMATION__DATABASE_NAME:
				return getDatabaseName();
			case RapidPackage.RDB_CONNECTION_INFORMATION__USERNAME:
				return getUsername();
			case RapidPackage.RDB_CONNECTION_INFORMATION__PASSWORD:
				return getPassword();
			case RapidPackage.RDB_CONNECTION_INFORMATION__DOMAIN:
				return getDomain();
			case RapidPackage.RDB_CONNECTION_INFORMATION__DRIVER:
				return getDriver();
			case RapidPackage.RDB_CONNECTION_INFORMATION__PORT:
				return getPort();
			case RapidPackage.RDB_CONNECTION_INFORMATION__PROXY_URL:
				return getProxyURL();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each case casts to String, so a value of another type throws ClassCastException; null is
	 * accepted and stored.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RDB_CONNECTION_INFORMATION__MASTER_URL:
				setMasterURL((String)newValue);
				return;
			case RapidPackage.RDB_CONNECTION_INFORMATION__DATABASE_NAME:
				setDatabaseName((String)newValue);
				return;
			case RapidPackage.RDB_CONNECTION_INFORMATION__USERNAME:
				setUsername((String)newValue);
				return;
			case RapidPackage.RDB_CONNECTION_INFORMATION__PASSWORD:
				setPassword((String)newValue);
				return;
			case RapidPackage.RDB_CONNECTION_INFORMATION__DOMAIN:
				setDomain((String)newValue);
				return;
			case RapidPackage.RDB_CONNECTION_INFORMATION__DRIVER:
				setDriver((String)newValue);
				return;
			case RapidPackage.RDB_CONNECTION_INFORMATION__PORT:
				setPort((String)newValue);
				return;
			case RapidPackage.RDB_CONNECTION_INFORMATION__PROXY_URL:
				setProxyURL((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Each attribute is restored to its declared default through its setter, so listeners are told
	 * about the reset.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RDB_CONNECTION_INFORMATION__MASTER_URL:
				setMasterURL(MASTER_URL_EDEFAULT);
				return;
			case RapidPackage.RDB_CONNECTION_INFORMATION__DATABASE_NAME:
				setDatabaseName(DATABASE_NAME_EDEFAULT);
				return;
			case RapidPackage.RDB_CONNECTION_INFORMATION__USERNAME:
				setUsername(USERNAME_EDEFAULT);
				return;
			case RapidPackage.RDB_CONNECTION_INFORMATION__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case RapidPackage.RDB_CONNECTION_INFORMATION__DOMAIN:
				setDomain(DOMAIN_EDEFAULT);
				return;
			case RapidPackage.RDB_CONNECTION_INFORMATION__DRIVER:
				setDriver(DRIVER_EDEFAULT);
				return;
			case RapidPackage.RDB_CONNECTION_INFORMATION__PORT:
				setPort(PORT_EDEFAULT);
				return;
			case RapidPackage.RDB_CONNECTION_INFORMATION__PROXY_URL:
				setProxyURL(PROXY_URL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * For the null defaults this is a plain non-null test. Driver is the exception: an empty
	 * driver reads as unset and a null driver reads as set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RDB_CONNECTION_INFORMATION__MASTER_URL:
				return MASTER_URL_EDEFAULT == null ? masterURL != null : !MASTER_URL_EDEFAULT.equals(masterURL);
			case RapidPackage.RDB_CONNECTION_INFORMATION__DATABASE_NAME:
				return DATABASE_NAME_EDEFAULT == null ? databaseName != null : !DATABASE_NAME_EDEFAULT.equals(databaseName);
			case RapidPackage.RDB_CONNECTION_INFORMATION__USERNAME:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case RapidPackage.RDB_CONNECTION_INFORMATION__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case RapidPackage.RDB_CONNECTION_INFORMATION__DOMAIN:
				return DOMAIN_EDEFAULT == null ? domain != null : !DOMAIN_EDEFAULT.equals(domain);
			case RapidPackage.RDB_CONNECTION_INFORMATION__DRIVER:
				return DRIVER_EDEFAULT == null ? driver != null : !DRIVER_EDEFAULT.equals(driver);
			case RapidPackage.RDB_CONNECTION_INFORMATION__PORT:
				return PORT_EDEFAULT == null ? port != null : !PORT_EDEFAULT.equals(port);
			case RapidPackage.RDB_CONNECTION_INFORMATION__PROXY_URL:
				return PROXY_URL_EDEFAULT == null ? proxyURL != null : !PROXY_URL_EDEFAULT.equals(proxyURL);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * All eight attributes, the password included, are appended as stored, in declaration order.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// super.toString already ends with the connectionID block, so the output looks like "...
		// (connectionID: 0.0) (masterURL: null, ..., proxyURL: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (masterURL: ");
		result.append(masterURL);
		result.append(", databaseName: ");
		result.append(databaseName);
		result.append(", username: ");
		result.append(username);
		result.append(", password: ");
		result.append(password);
		result.append(", domain: ");
		result.append(domain);
		result.append(", driver: ");
		result.append(driver);
		result.append(", port: ");
		result.append(port);
		result.append(", proxyURL: ");
		result.append(proxyURL);
		result.append(')');
		return result.toString();
	}

} //RDBConnectionInformationImpl
