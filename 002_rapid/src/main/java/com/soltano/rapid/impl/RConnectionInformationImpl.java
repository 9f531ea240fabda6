package com.soltano.rapid.impl;

import com.soltano.rapid.RConnectionInformation;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>R Connection Information</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RConnectionInformationImpl#getConnectionID <em>Connection ID</em>}</li>
 * </ul>
 */
public abstract class RConnectionInformationImpl extends EObjectImpl implements RConnectionInformation {
	/**
	 * The default value of the '{@link #getConnectionID() <em>Connection ID</em>}' attribute.
	 * @see #getConnectionID()
	 */
	protected static final double CONNECTION_ID_EDEFAULT = 0.0;

	/**
	 * The cached value of the '{@link #getConnectionID() <em>Connection ID</em>}' attribute.
	 * @see #getConnectionID()
	 */
	protected double connectionID = CONNECTION_ID_EDEFAULT;

	/**
	 * Abstract with a protected constructor, so only subclasses such as
	 * RDBConnectionInformationImpl are ever instantiated.
	 */
	protected RConnectionInformationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RCONNECTION_INFORMATION;
	}

	@Override
	public double getConnectionID() {
		return connectionID;
	}

	/**
	 * The value is always assigned. When listeners exist, a SET notification carrying the old and
	 * new value is sent, even if the two are equal.
	 */
	@Override
	public void setConnectionID(double newConnectionID) {
		double oldConnectionID = connectionID;
		connectionID = newConnectionID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCONNECTION_INFORMATION__CONNECTION_ID, oldConnectionID, connectionID));
	}

	/**
	 * The model stores no operations for a connection, so the list is always empty.
	 */
	@Override
	public EList<?> getOperations() {
		return ECollections.emptyEList();
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RCONNECTION_INFORMATION__CONNECTION_ID:
				return getConnectionID();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RCONNECTION_INFORMATION__CONNECTION_ID:
				// Unboxing the Double means a null value throws NullPointerException, and a
				// non-Double value throws ClassCastException.
				setConnectionID((Double)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RCONNECTION_INFORMATION__CONNECTION_ID:
				// Unsetting stores 0.0, so afterwards eIsSet reports false for this feature.
				setConnectionID(CONNECTION_ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RCONNECTION_INFORMATION__CONNECTION_ID:
				// Set means different from 0.0. An explicitly stored 0.0 or -0.0 reads as unset,
				// while NaN always reads as set.
				return connectionID != CONNECTION_ID_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy prints only the base description, since its attribute is not loaded
		// from the referenced resource.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (connectionID: ");
		result.append(connectionID);
		result.append(')');
		return result.toString();
	}

} //RConnectionInformationImpl
