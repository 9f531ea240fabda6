/*
 * Stores the url attribute of a connection-information object and plugs it into EMF's reflective
 * access. eGet, eSet, eUnset and eIsSet map the url feature ID to the typed accessor and pass
 * every other ID to the superclass. setUrl keeps the old value so listeners receive both the old
 * and the new value.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RRSSConnectionInformation;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>RRSS Connection Information</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RRSSConnectionInformationImpl#getUrl <em>Url</em>}</li>
 * </ul>
 */
public class RRSSConnectionInformationImpl extends RConnectionInformationImpl implements RRSSConnectionInformation {
	/**
	 * The default value of the '{@link #getUrl() <em>Url</em>}' attribute.
	 * @see #getUrl()
	 */
	protected static final String URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUrl() <em>Url</em>}' attribute.
	 * @see #getUrl()
	 */
	protected String url = URL_EDEFAULT;

	protected RRSSConnectionInformationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RRSS_CONNECTION_INFORMATION;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void setUrl(String newUrl) {
		String oldUrl = url;
		// Any string, including null, is accepted without validation, and even an unchanged value
		// fires a SET notification when listeners are attached.
		url = newUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RRSS_CONNECTION_INFORMATION__URL, oldUrl, url));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RRSS_CONNECTION_INFORMATION__URL:
				return getUrl();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RRSS_CONNECTION_INFORMATION__URL:
				setUrl((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RRSS_CONNECTION_INFORMATION__URL:
				// Unset restores the null default through setUrl, so listeners still get a
				// notification for the reset.
				setUrl(URL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RRSS_CONNECTION_INFORMATION__URL:
				// With a null default this is just url != null, so any non-null string counts as
				// set.
				return URL_EDEFAULT == null ? url != null : !URL_EDEFAULT.equals(url);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints the inherited form; otherwise the url is appended in parentheses and
		// shows as null when unset.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (url: ");
		result.append(url);
		result.append(')');
		return result.toString();
	}

} //RRSSConnectionInformationImpl
