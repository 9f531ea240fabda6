/*
 * Holds the provider ID of a single sign-on activity, defaulting to a non-null class-name string.
 * It wires that one attribute into EMF's reflective get, set, unset and is-set calls, and other
 * feature IDs go to the superclass.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RSingleSignOn;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R Single Sign On</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RSingleSignOnImpl#getProviderID <em>Provider ID</em>}</li>
 * </ul>
 */
public class RSingleSignOnImpl extends RAbstractActivityImpl implements RSingleSignOn {
	/**
	 * The default value of the '{@link #getProviderID() <em>Provider ID</em>}' attribute.
	 * @see #getProviderID()
	 */
	protected static final String PROVIDER_ID_EDEFAULT = "com.soltano.rapid.sso.DefaultSSOService";

	/**
	 * The cached value of the '{@link #getProviderID() <em>Provider ID</em>}' attribute.
	 * @see #getProviderID()
	 */
	protected String providerID = PROVIDER_ID_EDEFAULT;

	protected RSingleSignOnImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RSINGLE_SIGN_ON;
	}

	@Override
	public String getProviderID() {
		return providerID;
	}

	@Override
	public void setProviderID(String newProviderID) {
		String oldProviderID = providerID;
		// Null is stored as given and is not replaced by the default.
		providerID = newProviderID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RSINGLE_SIGN_ON__PROVIDER_ID, oldProviderID, providerID));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RSINGLE_SIGN_ON__PROVIDER_ID:
				return getProviderID();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RSINGLE_SIGN_ON__PROVIDER_ID:
				setProviderID((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RSINGLE_SIGN_ON__PROVIDER_ID:
				// Unset writes the default string back, which eIsSet then reports as not set.
				setProviderID(PROVIDER_ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RSINGLE_SIGN_ON__PROVIDER_ID:
				// Because the default is non-null, the equals branch runs. The default string
				// gives false and any other string gives true. Null also gives true, since
				// equals(null) is false, so null and unset are different states here.
				return PROVIDER_ID_EDEFAULT == null ? providerID != null : !PROVIDER_ID_EDEFAULT.equals(providerID);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints the inherited form; otherwise the provider ID is appended, which shows
		// the default string on a newly created object.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (providerID: ");
		result.append(providerID);
		result.append(')');
		return result.toString();
	}

} //RSingleSignOnImpl
