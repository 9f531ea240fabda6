/*
 * Models an invocation that points at an IO node through a non-containment reference called
 * target. getTarget resolves a proxy on first read, replaces the stored reference with the loaded
 * node, and sends a RESOLVE notification when that changes it. basicGetTarget returns the stored
 * value untouched. Reflective eGet chooses between the two using its resolve flag, and IDs not
 * handled here go to RInvocableImpl.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RIOInvocation;
import com.soltano.rapid.RIONode;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>RIO Invocation</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RIOInvocationImpl#getTarget <em>Target</em>}</li>
 * </ul>
 */
public class RIOInvocationImpl extends RInvocableImpl implements RIOInvocation {
	/**
	 * The cached value of the '{@link #getTarget() <em>Target</em>}' reference.
	 * @see #getTarget()
	 */
	protected RIONode target;

	protected RIOInvocationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RIO_INVOCATION;
	}

	@Override
	public RIONode getTarget() {
		// Only a stored proxy triggers resolution; a null or already-loaded target is returned as
		// is.
		if (target != null && target.eIsProxy()) {
			InternalEObject oldTarget = (InternalEObject)target;
			target = (RIONode)eResolveProxy(oldTarget);
			// If resolution fails, eResolveProxy returns the same proxy, so no RESOLVE
			// notification is sent and the proxy stays stored.
			if (target != oldTarget) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, RapidPackage.RIO_INVOCATION__TARGET, oldTarget, target));
			}
		}
		return target;
	}

	/**
	 * Returns the stored value without resolving, so callers may get a proxy; used when resolve is
	 * false.
	 */
	public RIONode basicGetTarget() {
		return target;
	}

	@Override
	public void setTarget(RIONode newTarget) {
		RIONode oldTarget = target;
		target = newTarget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RIO_INVOCATION__TARGET, oldTarget, target));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RIO_INVOCATION__TARGET:
				if (resolve) return getTarget();
				return basicGetTarget();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RIO_INVOCATION__TARGET:
				setTarget((RIONode)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RIO_INVOCATION__TARGET:
				// Unsetting stores null through setTarget, so listeners see a SET from the old
				// target to null.
				setTarget((RIONode)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RIO_INVOCATION__TARGET:
				// A proxy that has not been resolved still counts as set.
				return target != null;
		}
		return super.eIsSet(featureID);
	}

} //RIOInvocationImpl
