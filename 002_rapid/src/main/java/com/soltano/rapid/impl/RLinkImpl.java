/*
 * Models a named link between two activities: linkFrom and linkTo are non-containment references
 * to RAbstractActivity, and linkName is a string. Each reference getter resolves a proxy in place
 * and notifies RESOLVE. Each setter stores the new value and notifies SET when adapters listen.
 * The reflective methods route feature IDs to these accessors and hand unknown IDs to the
 * superclass, and eUnset returns each feature to null.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RLink;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>R Link</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RLinkImpl#getLinkTo <em>Link To</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RLinkImpl#getLinkFrom <em>Link From</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RLinkImpl#getLinkName <em>Link Name</em>}</li>
 * </ul>
 */
public class RLinkImpl extends EObjectImpl implements RLink {
	/**
	 * The cached value of the '{@link #getLinkTo() <em>Link To</em>}' reference.
	 * @see #getLinkTo()
	 */
	protected RAbstractActivity linkTo;

	/**
	 * The cached value of the '{@link #getLinkFrom() <em>Link From</em>}' reference.
	 * @see #getLinkFrom()
	 */
	protected RAbstractActivity linkFrom;

	/**
	 * The default value of the '{@link #getLinkName() <em>Link Name</em>}' attribute.
	 * @see #getLinkName()
	 */
	protected static final String LINK_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLinkName() <em>Link Name</em>}' attribute.
	 * @see #getLinkName()
	 */
	protected String linkName = LINK_NAME_EDEFAULT;

	protected RLinkImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RLINK;
	}

	@Override
	public RAbstractActivity getLinkTo() {
		// If linkTo is a proxy, it is replaced by the resolved activity and cached. The RESOLVE
		// notification carries the proxy as the old value and the resolved object as the new
		// value, and it is sent only when resolution returned a different object.
		if (linkTo != null && linkTo.eIsProxy()) {
			InternalEObject oldLinkTo = (InternalEObject)linkTo;
			linkTo = (RAbstractActivity)eResolveProxy(oldLinkTo);
			if (linkTo != oldLinkTo) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, RapidPackage.RLINK__LINK_TO, oldLinkTo, linkTo));
			}
		}
		return linkTo;
	}

	/**
	 * Reads linkTo as stored, with no proxy resolution; eGet uses it when asked not to resolve.
	 */
	public RAbstractActivity basicGetLinkTo() {
		return linkTo;
	}

	@Override
	public void setLinkTo(RAbstractActivity newLinkTo) {
		// The setter does not compare the old and new values, so setting the same activity again
		// still sends a SET notification with equal old and new values.
		RAbstractActivity oldLinkTo = linkTo;
		linkTo = newLinkTo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RLINK__LINK_TO, oldLinkTo, linkTo));
	}

	@Override
	public RAbstractActivity getLinkFrom() {
		// Same proxy handling as linkTo, applied to the source end of the link.
		if (linkFrom != null && linkFrom.eIsProxy()) {
			InternalEObject oldLinkFrom = (InternalEObject)linkFrom;
			linkFrom = (RAbstractActivity)eResolveProxy(oldLinkFrom);
			if (linkFrom != oldLinkFrom) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, RapidPackage.RLINK__LINK_FROM, oldLinkFrom, linkFrom));
			}
		}
		return linkFrom;
	}

	public RAbstractActivity basicGetLinkFrom() {
		return linkFrom;
	}

	@Override
	public void setLinkFrom(RAbstractActivity newLinkFrom) {
		RAbstractActivity oldLinkFrom = linkFrom;
		linkFrom = newLinkFrom;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RLINK__LINK_FROM, oldLinkFrom, linkFrom));
	}

	@Override
	public String getLinkName() {
		return linkName;
	}

	@Override
	public void setLinkName(String newLinkName) {
		String oldLinkName = linkName;
		linkName = newLinkName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RLINK__LINK_NAME, oldLinkName, linkName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RLINK__LINK_TO:
				// Both references honor the resolve flag independently: true goes through the
				// resolving getter, and false returns the cached field.
				if (resolve) return getLinkTo();
				return basicGetLinkTo();
			case RapidPackage.RLINK__LINK_FROM:
				if (resolve) return getLinkFrom();
				return basicGetLinkFrom();
			case RapidPackage.RLINK__LINK_NAME:
				return getLinkName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RLINK__LINK_TO:
				setLinkTo((RAbstractActivity)newValue);
				return;
			case RapidPackage.RLINK__LINK_FROM:
				setLinkFrom((RAbstractActivity)newValue);
				return;
			case RapidPackage.RLINK__LINK_NAME:
				setLinkName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RLINK__LINK_TO:
				// Unsetting either end just sets it to null through the setter, so listeners see a
				// SET notification rather than an UNSET one.
				setLinkTo((RAbstractActivity)null);
				return;
			case RapidPackage.RLINK__LINK_FROM:
				setLinkFrom((RAbstractActivity)null);
				return;
			case RapidPackage.RLINK__LINK_NAME:
				setLinkName(LINK_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RLINK__LINK_TO:
				// Only null counts as unset for the references, so a proxy that cannot be resolved
				// still counts as set.
				return linkTo != null;
			case RapidPackage.RLINK__LINK_FROM:
				return linkFrom != null;
			case RapidPackage.RLINK__LINK_NAME:
				// LINK_NAME_EDEFAULT is null, so a link name is set exactly when it is non-null.
				return LINK_NAME_EDEFAULT == null ? linkName != null : !LINK_NAME_EDEFAULT.equals(linkName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Only linkName is printed, e.g. " (linkName: next)"; the two activity references are left
		// out of the text.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (linkName: ");
		result.append(linkName);
		result.append(')');
		return result.toString();
	}

} //RLinkImpl
