/*
 * Models a loop activity made of a contained RExpression and a non-containment reference to an
 * RProcess. The expression setter keeps containment intact by detaching the old expression and
 * attaching the new one, batching notifications into one chain. The process getter resolves
 * proxies lazily, and the process setter just stores and notifies. Reflective access by feature ID
 * goes through these accessors, with unknown IDs passed to the superclass.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RExpression;
import com.soltano.rapid.RLoop;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R Loop</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RLoopImpl#getExpression <em>Expression</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RLoopImpl#getProcess <em>Process</em>}</li>
 * </ul>
 */
public class RLoopImpl extends RAbstractActivityImpl implements RLoop {
	/**
	 * The cached value of the '{@link #getExpression() <em>Expression</em>}' containment reference.
	 * @see #getExpression()
	 */
	protected RExpression expression;

	/**
	 * The cached value of the '{@link #getProcess() <em>Process</em>}' reference.
	 * @see #getProcess()
	 */
	protected RProcess process;

	protected RLoopImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RLOOP;
	}

	@Override
	public RExpression getExpression() {
		return expression;
	}

	/**
	 * Low-level expression store: it neither changes the expression's container nor dispatches
	 * anything. It adds its SET notification to msgs and returns the chain for the caller to send.
	 */
	public NotificationChain basicSetExpression(RExpression newExpression, NotificationChain msgs) {
		RExpression oldExpression = expression;
		expression = newExpression;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, RapidPackage.RLOOP__EXPRESSION, oldExpression, newExpression);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setExpression(RExpression newExpression) {
		// Order matters here: the old expression's container is cleared, the new one's container
		// becomes this loop, and only then is the field set and the chain dispatched.
		if (newExpression != expression) {
			NotificationChain msgs = null;
			if (expression != null)
				msgs = ((InternalEObject)expression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RLOOP__EXPRESSION, null, msgs);
			// eInverseAdd detaches the new expression from any previous container before making
			// this loop its container, so the same object never sits in two places.
			if (newExpression != null)
				msgs = ((InternalEObject)newExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RLOOP__EXPRESSION, null, msgs);
			msgs = basicSetExpression(newExpression, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RLOOP__EXPRESSION, newExpression, newExpression));
	}

	@Override
	public RProcess getProcess() {
		// A proxy process is resolved on first read and the resolved object is cached. A RESOLVE
		// notification goes out only when that object differs from the proxy.
		if (process != null && process.eIsProxy()) {
			InternalEObject oldProcess = (InternalEObject)process;
			process = (RProcess)eResolveProxy(oldProcess);
			if (process != oldProcess) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, RapidPackage.RLOOP__PROCESS, oldProcess, process));
			}
		}
		return process;
	}

	public RProcess basicGetProcess() {
		return process;
	}

	@Override
	public void setProcess(RProcess newProcess) {
		RProcess oldProcess = process;
		process = newProcess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RLOOP__PROCESS, oldProcess, process));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RapidPackage.RLOOP__EXPRESSION:
				// Only the expression is contained, so only it needs this hook; the process
				// reference has no inverse side to clear.
				return basicSetExpression(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RLOOP__EXPRESSION:
				return getExpression();
			case RapidPackage.RLOOP__PROCESS:
				// The process honors the resolve flag, while the expression is always returned as
				// the stored field.
				if (resolve) return getProcess();
				return basicGetProcess();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RLOOP__EXPRESSION:
				setExpression((RExpression)newValue);
				return;
			case RapidPackage.RLOOP__PROCESS:
				setProcess((RProcess)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RLOOP__EXPRESSION:
				setExpression((RExpression)null);
				return;
			case RapidPackage.RLOOP__PROCESS:
				setProcess((RProcess)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RLOOP__EXPRESSION:
				return expression != null;
			case RapidPackage.RLOOP__PROCESS:
				return process != null;
		}
		return super.eIsSet(featureID);
	}

} //RLoopImpl
