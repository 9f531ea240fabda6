/*
 * EMF model object that extends RDataFormatImpl with a currentFormat string attribute. Its setter
 * stores the value and raises a SET notification carrying the old and new values. The reflective
 * methods handle only the currentFormat feature ID and pass every other ID to RDataFormatImpl, so
 * newFormat and target stay reachable through the same calls.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RDateFormat;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R Date Format</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RDateFormatImpl#getCurrentFormat <em>Current Format</em>}</li>
 * </ul>
 */
public class RDateFormatImpl extends RDataFormatImpl implements RDateFormat {
	/**
	 * The default value of the '{@link #getCurrentFormat() <em>Current Format</em>}' attribute.
	 * @see #getCurrentFormat()
	 */
	protected static final String CURRENT_FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCurrentFormat() <em>Current Format</em>}' attribute.
	 * @see #getCurrentFormat()
	 */
	protected String currentFormat = CURRENT_FORMAT_EDEFAULT;

	protected RDateFormatImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RDATE_FORMAT;
	}

	@Override
	public String getCurrentFormat() {
		return currentFormat;
	}

	@Override
	public void setCurrentFormat(String newCurrentFormat) {
		String oldCurrentFormat = currentFormat;
		currentFormat = newCurrentFormat;
		// A notification is built only when eNotificationRequired is true. It fires even when the
		// new value equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RDATE_FORMAT__CURRENT_FORMAT, oldCurrentFormat, currentFormat));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RDATE_FORMAT__CURRENT_FORMAT:
				return getCurrentFormat();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RDATE_FORMAT__CURRENT_FORMAT:
				setCurrentFormat((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RDATE_FORMAT__CURRENT_FORMAT:
				// Unsetting goes through the setter, so listeners are told of the reset to null.
				setCurrentFormat(CURRENT_FORMAT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RDATE_FORMAT__CURRENT_FORMAT:
				// The default is null, so any non-null value counts as set.
				return CURRENT_FORMAT_EDEFAULT == null ? currentFormat != null : !CURRENT_FORMAT_EDEFAULT.equals(currentFormat);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base description and skips the unresolved attribute values.
		if (eIsProxy()) return super.toString();

		// The parent's text ends with its "(newFormat: …, target: …)" block, and this adds "
		// (currentFormat: dd-MM)", or " (currentFormat: null)" when unset.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (currentFormat: ");
		result.append(currentFormat);
		result.append(')');
		return result.toString();
	}

} //RDateFormatImpl
