/*
 * Models a for-each activity that holds a non-containment reference to a process. getProcess
 * resolves a proxy on demand: it replaces the stored reference with the loaded object and sends a
 * RESOLVE notification. basicGetProcess returns whatever is stored without resolving. Reflective
 * eGet chooses between the two using its resolve flag, and all other reflective calls defer
 * unknown IDs to RAbstractActivityImpl.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RForEach;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R For Each</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RForEachImpl#getProcess <em>Process</em>}</li>
 * </ul>
 */
public class RForEachImpl extends RAbstractActivityImpl implements RForEach {
	/**
	 * The cached value of the '{@link #getProcess() <em>Process</em>}' reference.
	 * @see #getProcess()
	 */
	protected RProcess process;

	protected RForEachImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RFOR_EACH;
	}

	@Override
	public RProcess getProcess() {
		// Resolution happens lazily on read. If eResolveProxy cannot load the target, it returns
		// the same proxy, the identity check below fails, and no notification is sent.
		if (process != null && process.eIsProxy()) {
			InternalEObject oldProcess = (InternalEObject)process;
			process = (RProcess)eResolveProxy(oldProcess);
			if (process != oldProcess) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, RapidPackage.RFOR_EACH__PROCESS, oldProcess, process));
			}
		}
		return process;
	}

	/**
	 * Skips proxy resolution, so the result may be an unresolved proxy; eGet uses it when resolve
	 * is false.
	 */
	public RProcess basicGetProcess() {
		return process;
	}

	@Override
	public void setProcess(RProcess newProcess) {
		RProcess oldProcess = process;
		process = newProcess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RFOR_EACH__PROCESS, oldProcess, process));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RFOR_EACH__PROCESS:
				if (resolve) return getProcess();
				return basicGetProcess();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RFOR_EACH__PROCESS:
				setProcess((RProcess)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RFOR_EACH__PROCESS:
				// Clearing the reference goes through setProcess, so listeners get a SET to null.
				setProcess((RProcess)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RFOR_EACH__PROCESS:
				// A stored proxy counts as set and is not resolved by this check.
				return process != null;
		}
		return super.eIsSet(featureID);
	}

} //RForEachImpl
