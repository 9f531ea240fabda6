/*
 * Models a node that carries one optional alias string, built directly on EObjectImpl. The typed
 * setter notifies attached listeners of every assignment. eGet, eSet, eUnset and eIsSet handle the
 * alias ID and pass any other ID to EObjectImpl. Subclasses such as RIONodeImpl extend these
 * switches and chain back to them through super calls.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RIdentityNode;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>R Identity Node</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RIdentityNodeImpl#getAlias <em>Alias</em>}</li>
 * </ul>
 */
public class RIdentityNodeImpl extends EObjectImpl implements RIdentityNode {
	/**
	 * The default value of the '{@link #getAlias() <em>Alias</em>}' attribute.
	 * @see #getAlias()
	 */
	protected static final String ALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAlias() <em>Alias</em>}' attribute.
	 * @see #getAlias()
	 */
	protected String alias = ALIAS_EDEFAULT;

	protected RIdentityNodeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RIDENTITY_NODE;
	}

	@Override
	public String getAlias() {
		return alias;
	}

	@Override
	public void setAlias(String newAlias) {
		// The old alias is captured first so the SET notification carries the transition, for
		// example from null to a new alias.
		String oldAlias = alias;
		alias = newAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RIDENTITY_NODE__ALIAS, oldAlias, alias));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RIDENTITY_NODE__ALIAS:
				return getAlias();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RIDENTITY_NODE__ALIAS:
				setAlias((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RIDENTITY_NODE__ALIAS:
				// Unset stores the null default through setAlias, so the change is still
				// announced.
				setAlias(ALIAS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RIDENTITY_NODE__ALIAS:
				// Because the default is null, an empty alias string counts as set; only null is
				// treated as unset.
				return ALIAS_EDEFAULT == null ? alias != null : !ALIAS_EDEFAULT.equals(alias);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy only the superclass text is returned; otherwise the alias is appended in
		// parentheses.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (alias: ");
		result.append(alias);
		result.append(')');
		return result.toString();
	}

} //RIdentityNodeImpl
