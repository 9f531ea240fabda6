/*
 * Stores the screen ID of a connection-information object as a nullable string and exposes it
 * through typed accessors and EMF's reflective switches. Feature IDs other than the screen ID are
 * delegated to the superclass. Each set notifies listeners with the old and the new value when any
 * are attached.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RUIMLConnectionInformation;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>RUIML Connection Information</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RUIMLConnectionInformationImpl#getScreenID <em>Screen ID</em>}</li>
 * </ul>
 */
public class RUIMLConnectionInformationImpl extends RConnectionInformationImpl implements RUIMLConnectionInformation {
	/**
	 * The default value of the '{@link #getScreenID() <em>Screen ID</em>}' attribute.
	 * @see #getScreenID()
	 */
	protected static final String SCREEN_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getScreenID() <em>Screen ID</em>}' attribute.
	 * @see #getScreenID()
	 */
	protected String screenID = SCREEN_ID_EDEFAULT;

	protected RUIMLConnectionInformationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RUIML_CONNECTION_INFORMATION;
	}

	@Override
	public String getScreenID() {
		return screenID;
	}

	@Override
	public void setScreenID(String newScreenID) {
		String oldScreenID = screenID;
		// There is no check for an unchanged value, so setting the same ID again still fires a SET
		// notification.
		screenID = newScreenID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RUIML_CONNECTION_INFORMATION__SCREEN_ID, oldScreenID, screenID));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RUIML_CONNECTION_INFORMATION__SCREEN_ID:
				return getScreenID();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RUIML_CONNECTION_INFORMATION__SCREEN_ID:
				// The cast expects a String; a value of any other type fails the cast.
				setScreenID((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RUIML_CONNECTION_INFORMATION__SCREEN_ID:
				// The reset goes through setScreenID, so listeners see the change back to null.
				setScreenID(SCREEN_ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RUIML_CONNECTION_INFORMATION__SCREEN_ID:
				// With a null default this is simply screenID != null.
				return SCREEN_ID_EDEFAULT == null ? screenID != null : !SCREEN_ID_EDEFAULT.equals(screenID);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints the inherited form; otherwise an unset object prints e.g. "... (screenID:
		// null)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (screenID: ");
		result.append(screenID);
		result.append(')');
		return result.toString();
	}

} //RUIMLConnectionInformationImpl
