package com.soltano.rapid.impl;

import com.soltano.rapid.RDelete;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R Delete</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RDeleteImpl#getFromPath <em>From Path</em>}</li>
 * </ul>
 */
public class RDeleteImpl extends RTransformImpl implements RDelete {
	/**
	 * The default value of the '{@link #getFromPath() <em>From Path</em>}' attribute.
	 * @see #getFromPath()
	 */
	protected static final String FROM_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFromPath() <em>From Path</em>}' attribute.
	 * @see #getFromPath()
	 */
	protected String fromPath = FROM_PATH_EDEFAULT;

	/**
	 * Adds fromPath to whatever RTransformImpl provides.
	 */
	protected RDeleteImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RDELETE;
	}

	@Override
	public String getFromPath() {
		return fromPath;
	}

	@Override
	public void setFromPath(String newFromPath) {
		String oldFromPath = fromPath;
		fromPath = newFromPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RDELETE__FROM_PATH, oldFromPath, fromPath));
	}

	/**
	 * IDs other than fromPath are passed up to RTransformImpl.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RDELETE__FROM_PATH:
				return getFromPath();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RDELETE__FROM_PATH:
				// Null is stored as is; a non-String value throws ClassCastException.
				setFromPath((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RDELETE__FROM_PATH:
				setFromPath(FROM_PATH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RDELETE__FROM_PATH:
				// The default is null, so set means non-null. eUnset restores null and makes this
				// false again.
				return FROM_PATH_EDEFAULT == null ? fromPath != null : !FROM_PATH_EDEFAULT.equals(fromPath);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// The fromPath block is appended after whatever RTransformImpl's toString produces.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fromPath: ");
		result.append(fromPath);
		result.append(')');
		return result.toString();
	}

} //RDeleteImpl
