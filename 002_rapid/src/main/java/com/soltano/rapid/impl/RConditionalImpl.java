/*
 * Models a conditional activity built from a contained list of expressions, two plain process
 * references named true and false, and contained data-in and data-out mappings. The two process
 * references resolve proxies lazily on read and carry no opposite, so their setters just swap the
 * field and notify. The two mappings follow the container protocol, unlinking the old child and
 * linking the new one before storing and firing one event chain. Reflective eGet, eSet, eUnset and
 * eIsSet dispatch on feature ID. Only the process references honour the resolve flag, and unknown
 * IDs go to RAbstractActivityImpl.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RConditional;
import com.soltano.rapid.RExpression;
import com.soltano.rapid.RMapInTo;
import com.soltano.rapid.RMapOutFrom;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>R Conditional</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RConditionalImpl#getExpressions <em>Expressions</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RConditionalImpl#getTrue <em>True</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RConditionalImpl#getFalse <em>False</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RConditionalImpl#getDataIn <em>Data In</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RConditionalImpl#getDataOut <em>Data Out</em>}</li>
 * </ul>
 */
public class RConditionalImpl extends RAbstractActivityImpl implements RConditional {
	/**
	 * The cached value of the '{@link #getExpressions() <em>Expressions</em>}' containment reference list.
	 * @see #getExpressions()
	 */
	protected EList<RExpression> expressions;

	/**
	 * The cached value of the '{@link #getTrue() <em>True</em>}' reference.
	 * @see #getTrue()
	 */
	protected RProcess true_;

	/**
	 * The cached value of the '{@link #getFalse() <em>False</em>}' reference.
	 * @see #getFalse()
	 */
	protected RProcess false_;

	/**
	 * The cached value of the '{@link #getDataIn() <em>Data In</em>}' containment reference.
	 * @see #getDataIn()
	 */
	protected RMapInTo dataIn;

	/**
	 * The cached value of the '{@link #getDataOut() <em>Data Out</em>}' containment reference.
	 * @see #getDataOut()
	 */
	protected RMapOutFrom dataOut;

	protected RConditionalImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RCONDITIONAL;
	}

	@Override
	public EList<RExpression> getExpressions() {
		if (expressions == null) {
			// Created on first use. Adding an expression makes this object its container, and
			// removing one clears that link.
			expressions = new EObjectContainmentEList<RExpression>(RExpression.class, this, RapidPackage.RCONDITIONAL__EXPRESSIONS);
		}
		return expressions;
	}

	@Override
	public RProcess getTrue() {
		// A stored proxy is swapped for the real object the first time it is read through this
		// getter.
		if (true_ != null && true_.eIsProxy()) {
			InternalEObject oldTrue = (InternalEObject)true_;
			// eResolveProxy returns the same proxy when it cannot load the target. In that case
			// the identity test below fails and no RESOLVE event fires.
			true_ = (RProcess)eResolveProxy(oldTrue);
			if (true_ != oldTrue) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, RapidPackage.RCONDITIONAL__TRUE, oldTrue, true_));
			}
		}
		return true_;
	}

	/**
	 * Returns whatever is stored, possibly still an unresolved proxy. eGet uses this when resolve
	 * is false.
	 */
	public RProcess basicGetTrue() {
		return true_;
	}

	@Override
	public void setTrue(RProcess newTrue) {
		// The reference has no opposite, so nothing is updated on the process side. A SET event
		// fires even when the value is unchanged.
		RProcess oldTrue = true_;
		true_ = newTrue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCONDITIONAL__TRUE, oldTrue, true_));
	}

	@Override
	public RProcess getFalse() {
		// Same lazy proxy resolution as getTrue, applied to the false branch.
		if (false_ != null && false_.eIsProxy()) {
			InternalEObject oldFalse = (InternalEObject)false_;
			false_ = (RProcess)eResolveProxy(oldFalse);
			if (false_ != oldFalse) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, RapidPackage.RCONDITIONAL__FALSE, oldFalse, false_));
			}
		}
		return false_;
	}

	public RProcess basicGetFalse() {
		return false_;
	}

	@Override
	public void setFalse(RProcess newFalse) {
		// As with setTrue, only this side changes and an unchanged value still produces a SET
		// event.
		RProcess oldFalse = false_;
		false_ = newFalse;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCONDITIONAL__FALSE, oldFalse, false_));
	}

	@Override
	public RMapInTo getDataIn() {
		return dataIn;
	}

	/**
	 * Replaces the field without touching the child's container link. The SET event is appended to
	 * msgs or becomes the chain when msgs is null. The caller dispatches the result.
	 */
	public NotificationChain basicSetDataIn(RMapInTo newDataIn, NotificationChain msgs) {
		RMapInTo oldDataIn = dataIn;
		dataIn = newDataIn;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, RapidPackage.RCONDITIONAL__DATA_IN, oldDataIn, newDataIn);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setDataIn(RMapInTo newDataIn) {
		// A different mapping triggers relinking. The same mapping only sends a SET event with
		// equal old and new values.
		if (newDataIn != dataIn) {
			NotificationChain msgs = null;
			// The outgoing mapping is told it no longer lives here, and the incoming one is
			// attached, leaving any container it had. The feature code EOPPOSITE_FEATURE_BASE
			// minus the feature ID marks a containment without a named opposite.
			if (dataIn != null)
				msgs = ((InternalEObject)dataIn).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RCONDITIONAL__DATA_IN, null, msgs);
			if (newDataIn != null)
				msgs = ((InternalEObject)newDataIn).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RCONDITIONAL__DATA_IN, null, msgs);
			msgs = basicSetDataIn(newDataIn, msgs);
			// One dispatch after the store keeps listeners from seeing a half-linked state.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCONDITIONAL__DATA_IN, newDataIn, newDataIn));
	}

	@Override
	public RMapOutFrom getDataOut() {
		return dataOut;
	}

	public NotificationChain basicSetDataOut(RMapOutFrom newDataOut, NotificationChain msgs) {
		RMapOutFrom oldDataOut = dataOut;
		dataOut = newDataOut;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, RapidPackage.RCONDITIONAL__DATA_OUT, oldDataOut, newDataOut);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setDataOut(RMapOutFrom newDataOut) {
		// Works as setDataIn: relink on change, otherwise a same-value SET event.
		if (newDataOut != dataOut) {
			NotificationChain msgs = null;
			if (dataOut != null)
				msgs = ((InternalEObject)dataOut).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RCONDITIONAL__DATA_OUT, null, msgs);
			if (newDataOut != null)
				msgs = ((InternalEObject)newDataOut).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RCONDITIONAL__DATA_OUT, null, msgs);
			msgs = basicSetDataOut(newDataOut, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCONDITIONAL__DATA_OUT, newDataOut, newDataOut));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RapidPackage.RCONDITIONAL__EXPRESSIONS:
				// An expression detached from its own side is removed from the list without
				// calling it back.
				return ((InternalEList<?>)getExpressions()).basicRemove(otherEnd, msgs);
			case RapidPackage.RCONDITIONAL__DATA_IN:
				// The mapping has left this container from its own side, so only the field is
				// cleared.
				return basicSetDataIn(null, msgs);
			case RapidPackage.RCONDITIONAL__DATA_OUT:
				return basicSetDataOut(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RCONDITIONAL__EXPRESSIONS:
				return getExpressions();
			case RapidPackage.RCONDITIONAL__TRUE:
				// A resolve of false returns the raw field, so reflective readers can avoid
				// loading a proxied process.
				if (resolve) return getTrue();
				return basicGetTrue();
			case RapidPackage.RCONDITIONAL__FALSE:
				if (resolve) return getFalse();
				return basicGetFalse();
			case RapidPackage.RCONDITIONAL__DATA_IN:
				return getDataIn();
			case RapidPackage.RCONDITIONAL__DATA_OUT:
				return getDataOut();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RCONDITIONAL__EXPRESSIONS:
				// Clearing detaches every existing expression before the new collection is added.
				// newValue must be a Collection of RExpression.
				getExpressions().clear();
				getExpressions().addAll((Collection<? extends RExpression>)newValue);
				return;
			case RapidPackage.RCONDITIONAL__TRUE:
				setTrue((RProcess)newValue);
				return;
			case RapidPackage.RCONDITIONAL__FALSE:
				setFalse((RProcess)newValue);
				return;
			case RapidPackage.RCONDITIONAL__DATA_IN:
				setDataIn((RMapInTo)newValue);
				return;
			case RapidPackage.RCONDITIONAL__DATA_OUT:
				setDataOut((RMapOutFrom)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RCONDITIONAL__EXPRESSIONS:
				getExpressions().clear();
				return;
			case RapidPackage.RCONDITIONAL__TRUE:
				setTrue((RProcess)null);
				return;
			case RapidPackage.RCONDITIONAL__FALSE:
				setFalse((RProcess)null);
				return;
			case RapidPackage.RCONDITIONAL__DATA_IN:
				setDataIn((RMapInTo)null);
				return;
			case RapidPackage.RCONDITIONAL__DATA_OUT:
				setDataOut((RMapOutFrom)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RCONDITIONAL__EXPRESSIONS:
				// Never created and empty both mean unset.
				return expressions != null && !expressions.isEmpty();
			case RapidPackage.RCONDITIONAL__TRUE:
				// Checks the raw field, so an unresolved proxy still counts as set.
				return true_ != null;
			case RapidPackage.RCONDITIONAL__FALSE:
				return false_ != null;
			case RapidPackage.RCONDITIONAL__DATA_IN:
				return dataIn != null;
			case RapidPackage.RCONDITIONAL__DATA_OUT:
				return dataOut != null;
		}
		return super.eIsSet(featureID);
	}

} //RConditionalImpl
