/*
 * Holds a binary expression node: two child expressions, left and right, owned by containment,
 * plus an operation string. It exposes them through typed accessors and through the feature-ID
 * switches that EMF's reflective API calls. setLeft and setRight detach the old child and attach
 * the new one through inverse calls, then record the field change with basicSet. Every resulting
 * notification is batched in one chain and dispatched at the end. eInverseRemove leads back to
 * basicSet with null when a child is taken away through its own side, so the field never keeps
 * pointing at a node it no longer owns.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RExpression;
import com.soltano.rapid.RRELExpression;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>RREL Expression</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RRELExpressionImpl#getLeft <em>Left</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RRELExpressionImpl#getRight <em>Right</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RRELExpressionImpl#getOperation <em>Operation</em>}</li>
 * </ul>
 */
public class RRELExpressionImpl extends RExpressionImpl implements RRELExpression {
	/**
	 * The cached value of the '{@link #getLeft() <em>Left</em>}' containment reference.
	 * @see #getLeft()
	 */
	protected RExpression left;

	/**
	 * The cached value of the '{@link #getRight() <em>Right</em>}' containment reference.
	 * @see #getRight()
	 */
	protected RExpression right;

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

	protected RRELExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RREL_EXPRESSION;
	}

	@Override
	public RExpression getLeft() {
		return left;
	}

	/**
	 * Only swaps the field and queues a SET notification; it does no inverse bookkeeping, so the
	 * child's container link must already be handled by the caller (setLeft does it, and
	 * eInverseRemove is itself that callback). The new notification starts the chain when msgs is
	 * null and is appended otherwise, and the chain is returned for the caller to dispatch.
	 */
	public NotificationChain basicSetLeft(RExpression newLeft, NotificationChain msgs) {
		RExpression oldLeft = left;
		left = newLeft;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, RapidPackage.RREL_EXPRESSION__LEFT, oldLeft, newLeft);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setLeft(RExpression newLeft) {
		// Identity comparison: only a different object triggers detach and attach; passing the
		// current child falls to the else branch, which sends a touch notification whose old and
		// new values are the same object.
		if (newLeft != left) {
			NotificationChain msgs = null;
			if (left != null)
				msgs = ((InternalEObject)left).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RREL_EXPRESSION__LEFT, null, msgs);
			if (newLeft != null)
				msgs = ((InternalEObject)newLeft).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RREL_EXPRESSION__LEFT, null, msgs);
			msgs = basicSetLeft(newLeft, msgs);
			// Dispatching only after both ends and the field are updated means listeners see a
			// consistent model; a null chain means nobody needed notifying.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RREL_EXPRESSION__LEFT, newLeft, newLeft));
	}

	@Override
	public RExpression getRight() {
		return right;
	}

	public NotificationChain basicSetRight(RExpression newRight, NotificationChain msgs) {
		RExpression oldRight = right;
		right = newRight;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, RapidPackage.RREL_EXPRESSION__RIGHT, oldRight, newRight);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setRight(RExpression newRight) {
		// Mirrors setLeft for the right child: detach the old, attach the new, set the field, then
		// dispatch once.
		if (newRight != right) {
			NotificationChain msgs = null;
			if (right != null)
				msgs = ((InternalEObject)right).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RREL_EXPRESSION__RIGHT, null, msgs);
			if (newRight != null)
				msgs = ((InternalEObject)newRight).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RREL_EXPRESSION__RIGHT, null, msgs);
			msgs = basicSetRight(newRight, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RREL_EXPRESSION__RIGHT, newRight, newRight));
	}

	@Override
	public String getOperation() {
		return operation;
	}

	@Override
	public void setOperation(String newOperation) {
		// There is no equality check, so setting the same string still fires a SET notification
		// with equal old and new values.
		String oldOperation = operation;
		operation = newOperation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RREL_EXPRESSION__OPERATION, oldOperation, operation));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// Reached when a child is detached through its own side; basicSet with null clears the
			// slot without calling back into the child, which avoids an endless back-and-forth.
			case RapidPackage.RREL_EXPRESSION__LEFT:
				return basicSetLeft(null, msgs);
			case RapidPackage.RREL_EXPRESSION__RIGHT:
				return basicSetRight(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RREL_EXPRESSION__LEFT:
				return getLeft();
			case RapidPackage.RREL_EXPRESSION__RIGHT:
				return getRight();
			case RapidPackage.RREL_EXPRESSION__OPERATION:
				return getOperation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RREL_EXPRESSION__LEFT:
				setLeft((RExpression)newValue);
				return;
			case RapidPackage.RREL_EXPRESSION__RIGHT:
				setRight((RExpression)newValue);
				return;
			case RapidPackage.RREL_EXPRESSION__OPERATION:
				setOperation((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RREL_EXPRESSION__LEFT:
				setLeft((RExpression)null);
				return;
			case RapidPackage.RREL_EXPRESSION__RIGHT:
				setRight((RExpression)null);
				return;
			case RapidPackage.RREL_EXPRESSION__OPERATION:
				setOperation(OPERATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RREL_EXPRESSION__LEFT:
				return left != null;
			case RapidPackage.RREL_EXPRESSION__RIGHT:
				return right != null;
			case RapidPackage.RREL_EXPRESSION__OPERATION:
				// With a null default this reduces to operation != null, e.g. "<" counts as set
				// and null as unset.
				return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form; otherwise the operation is appended, e.g. "...
		// (operation: <)". The child expressions are not printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (operation: ");
		result.append(operation);
		result.append(')');
		return result.toString();
	}

} //RRELExpressionImpl
