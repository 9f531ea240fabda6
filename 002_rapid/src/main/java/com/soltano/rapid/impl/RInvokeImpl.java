/*
 * Holds an invoke activity's two features: a non-containment reference to an invocable target and
 * a string operation name. The typed getters and setters store the values and send a SET
 * notification to adapters. The target getter also resolves a proxy in place and reports that as
 * RESOLVE. The reflective eGet, eSet, eUnset and eIsSet switch on the feature ID and call those
 * accessors, passing any other ID to the superclass.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RInvocable;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R Invoke</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RInvokeImpl#getTarget <em>Target</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RInvokeImpl#getOperation <em>Operation</em>}</li>
 * </ul>
 */
public class RInvokeImpl extends RAbstractActivityImpl implements RInvoke {
	/**
	 * The cached value of the '{@link #getTarget() <em>Target</em>}' reference.
	 * @see #getTarget()
	 */
	protected RInvocable target;

	/**
	 * The default value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * @see #getOperation()
	 */
	protected static final String OPERATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute.
	 * @see #getOperation()
	 */
	protected String operation = OPERATION_EDEFAULT;

	protected RInvokeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RINVOKE;
	}

	@Override
	public RInvocable getTarget() {
		// A proxy target is swapped for the resolved object and the field keeps it, so later calls
		// skip resolution. If resolution yields the same proxy, nothing is announced.
		if (target != null && target.eIsProxy()) {
			InternalEObject oldTarget = (InternalEObject)target;
			target = (RInvocable)eResolveProxy(oldTarget);
			if (target != oldTarget) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, RapidPackage.RINVOKE__TARGET, oldTarget, target));
			}
		}
		return target;
	}

	/**
	 * Returns the stored target without proxy resolution, so the result may be an unresolved
	 * proxy.
	 */
	public RInvocable basicGetTarget() {
		return target;
	}

	@Override
	public void setTarget(RInvocable newTarget) {
		RInvocable oldTarget = target;
		target = newTarget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RINVOKE__TARGET, oldTarget, target));
	}

	@Override
	public String getOperation() {
		return operation;
	}

	@Override
	public void setOperation(String newOperation) {
		String oldOperation = operation;
		operation = newOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RINVOKE__OPERATION, oldOperation, operation));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RINVOKE__TARGET:
				// With resolve false the raw field is returned, so reading the feature never loads
				// the object a proxy points to.
				if (resolve) return getTarget();
				return basicGetTarget();
			case RapidPackage.RINVOKE__OPERATION:
				return getOperation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RINVOKE__TARGET:
				setTarget((RInvocable)newValue);
				return;
			case RapidPackage.RINVOKE__OPERATION:
				setOperation((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RINVOKE__TARGET:
				setTarget((RInvocable)null);
				return;
			case RapidPackage.RINVOKE__OPERATION:
				setOperation(OPERATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RINVOKE__TARGET:
				return target != null;
			case RapidPackage.RINVOKE__OPERATION:
				// The default is null, so this reduces to operation != null, and an empty string
				// still counts as set.
				return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy only the superclass text is shown. Otherwise the operation is appended, e.g.
		// " (operation: run)", or " (operation: null)" when it is unset.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (operation: ");
		result.append(operation);
		result.append(')');
		return result.toString();
	}

} //RInvokeImpl
