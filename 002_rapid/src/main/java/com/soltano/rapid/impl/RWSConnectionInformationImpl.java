package com.soltano.rapid.impl;

import com.soltano.rapid.RWSConnectionInformation;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>RWS Connection Information</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RWSConnectionInformationImpl#getWSDLurl <em>WSD Lurl</em>}</li>
 * </ul>
 */
public class RWSConnectionInformationImpl extends RConnectionInformationImpl implements RWSConnectionInformation {
	/**
	 * The default value of the '{@link #getWSDLurl() <em>WSD Lurl</em>}' attribute.
	 * @see #getWSDLurl()
	 */
	protected static final String WSD_LURL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWSDLurl() <em>WSD Lurl</em>}' attribute.
	 * @see #getWSDLurl()
	 */
	protected String wsdLurl = WSD_LURL_EDEFAULT;

	protected RWSConnectionInformationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RWS_CONNECTION_INFORMATION;
	}

	@Override
	public String getWSDLurl() {
		return wsdLurl;
	}

	@Override
	public void setWSDLurl(String newWSDLurl) {
		String oldWSDLurl = wsdLurl;
		wsdLurl = newWSDLurl;
		// The field is updated before the notification check, so listeners always see the new
		// value and the old one is kept only to report the change.
		if (eNotificationRequired())
			// feature 1 is the WSDLurl attribute
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldWSDLurl, wsdLurl));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getWSDLurl();
		}
		// Feature IDs other than 1 fall through to the superclass, which owns the inherited
		// connection features; the ID must stay in step with the package's feature numbering.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setWSDLurl((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				// Unsetting goes through the setter, so listeners get a SET notification back to
				// null.
				setWSDLurl(WSD_LURL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// The attribute counts as set only when it differs from the null default, so any
				// non-null URL, including an empty one, is reported as set.
				return WSD_LURL_EDEFAULT == null ? wsdLurl != null : !WSD_LURL_EDEFAULT.equals(wsdLurl);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without reading the URL field.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (WSDLurl: ");
		result.append(wsdLurl);
		result.append(')');
		return result.toString();
	}

} //RWSConnectionInformationImpl
