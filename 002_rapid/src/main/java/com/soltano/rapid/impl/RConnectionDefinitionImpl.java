/*
 * Describes a connection definition by a plain name attribute and a single contained information
 * object. Setting the information detaches the old child, attaches the new one, stores the field
 * and then fires the gathered events together. eInverseRemove lets the child clear this side when
 * it leaves. Reflective eGet, eSet, eUnset and eIsSet map the two feature IDs onto these
 * accessors, with RInvocableImpl handling the rest. toString appends the name unless the object is
 * still a proxy.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RConnectionInformation;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R Connection Definition</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RConnectionDefinitionImpl#getConnectionName <em>Connection Name</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RConnectionDefinitionImpl#getConnectionInformation <em>Connection Information</em>}</li>
 * </ul>
 */
public class RConnectionDefinitionImpl extends RInvocableImpl implements RConnectionDefinition {
	/**
	 * The default value of the '{@link #getConnectionName() <em>Connection Name</em>}' attribute.
	 * @see #getConnectionName()
	 */
	protected static final String CONNECTION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnectionName() <em>Connection Name</em>}' attribute.
	 * @see #getConnectionName()
	 */
	protected String connectionName = CONNECTION_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getConnectionInformation() <em>Connection Information</em>}' containment reference.
	 * @see #getConnectionInformation()
	 */
	protected RConnectionInformation connectionInformation;

	protected RConnectionDefinitionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RCONNECTION_DEFINITION;
	}

	@Override
	public String getConnectionName() {
		return connectionName;
	}

	@Override
	public void setConnectionName(String newConnectionName) {
		// Any string, null included, is stored as given. A SET event fires even when the name is
		// unchanged.
		String oldConnectionName = connectionName;
		connectionName = newConnectionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCONNECTION_DEFINITION__CONNECTION_NAME, oldConnectionName, connectionName));
	}

	@Override
	public RConnectionInformation getConnectionInformation() {
		return connectionInformation;
	}

	/**
	 * Updates only this side and queues the SET event on msgs, or starts a chain when msgs is
	 * null. The caller must already have adjusted the child's container and must dispatch the
	 * returned chain.
	 */
	public NotificationChain basicSetConnectionInformation(RConnectionInformation newConnectionInformation, NotificationChain msgs) {
		RConnectionInformation oldConnectionInformation = connectionInformation;
		connectionInformation = newConnectionInformation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, RapidPackage.RCONNECTION_DEFINITION__CONNECTION_INFORMATION, oldConnectionInformation, newConnectionInformation);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setConnectionInformation(RConnectionInformation newConnectionInformation) {
		// A different object causes relinking. Setting the same object just emits a SET event with
		// old equal to new.
		if (newConnectionInformation != connectionInformation) {
			NotificationChain msgs = null;
			// The old information object drops this container and the new one is attached here,
			// leaving any earlier container. EOPPOSITE_FEATURE_BASE minus the feature ID is the
			// containment code with no named opposite.
			if (connectionInformation != null)
				msgs = ((InternalEObject)connectionInformation).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RCONNECTION_DEFINITION__CONNECTION_INFORMATION, null, msgs);
			if (newConnectionInformation != null)
				msgs = ((InternalEObject)newConnectionInformation).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RCONNECTION_DEFINITION__CONNECTION_INFORMATION, null, msgs);
			msgs = basicSetConnectionInformation(newConnectionInformation, msgs);
			// Dispatching after the store ensures listeners see the field and the child's links
			// already consistent.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCONNECTION_DEFINITION__CONNECTION_INFORMATION, newConnectionInformation, newConnectionInformation));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RapidPackage.RCONNECTION_DEFINITION__CONNECTION_INFORMATION:
				// Reached when the contained information leaves from its own side, so the field is
				// cleared without a callback.
				return basicSetConnectionInformation(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RCONNECTION_DEFINITION__CONNECTION_NAME:
				return getConnectionName();
			case RapidPackage.RCONNECTION_DEFINITION__CONNECTION_INFORMATION:
				return getConnectionInformation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RCONNECTION_DEFINITION__CONNECTION_NAME:
				setConnectionName((String)newValue);
				return;
			case RapidPackage.RCONNECTION_DEFINITION__CONNECTION_INFORMATION:
				setConnectionInformation((RConnectionInformation)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RCONNECTION_DEFINITION__CONNECTION_NAME:
				// The default is null, so unsetting stores null and fires a SET event.
				setConnectionName(CONNECTION_NAME_EDEFAULT);
				return;
			case RapidPackage.RCONNECTION_DEFINITION__CONNECTION_INFORMATION:
				setConnectionInformation((RConnectionInformation)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RCONNECTION_DEFINITION__CONNECTION_NAME:
				// With a null default this reduces to a null test: any name, even an empty string,
				// counts as set.
				return CONNECTION_NAME_EDEFAULT == null ? connectionName != null : !CONNECTION_NAME_EDEFAULT.equals(connectionName);
			case RapidPackage.RCONNECTION_DEFINITION__CONNECTION_INFORMATION:
				return connectionInformation != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the inherited text, without reading the name.
		if (eIsProxy()) return super.toString();

		// For example, a name of "db" yields the inherited text followed by " (connectionName:
		// db)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (connectionName: ");
		result.append(connectionName);
		result.append(')');
		return result.toString();
	}

} //RConnectionDefinitionImpl
