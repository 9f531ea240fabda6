/*
 * Represents a literal invocable with a string value and a contained RType. Because the type is a
 * containment reference, setType detaches the old type from this literal and attaches the new one
 * before storing it. All notifications from that change are collected in one chain that is
 * dispatched at the end. eInverseRemove clears the field when the contained type is taken away by
 * another path, and the reflective methods map feature IDs onto these accessors.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RLiteral;
import com.soltano.rapid.RType;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R Literal</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RLiteralImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RLiteralImpl#getValue <em>Value</em>}</li>
 * </ul>
 */
public class RLiteralImpl extends RInvocableImpl implements RLiteral {
	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' containment reference.
	 * @see #getType()
	 */
	protected RType type;

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	protected static final String VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	protected String value = VALUE_EDEFAULT;

	protected RLiteralImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RLITERAL;
	}

	@Override
	public RType getType() {
		return type;
	}

	/**
	 * Stores the type without touching the containment link. When adapters listen, it appends a
	 * SET notification to msgs, or starts a chain if msgs is null. The caller must dispatch the
	 * returned chain.
	 */
	public NotificationChain basicSetType(RType newType, NotificationChain msgs) {
		RType oldType = type;
		type = newType;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, RapidPackage.RLITERAL__TYPE, oldType, newType);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setType(RType newType) {
		// Passing the current type again skips the inverse calls and only sends a touch
		// notification whose old and new values are the same object.
		if (newType != type) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID marks a containment with no declared
			// opposite; the old type uses it to drop this literal as its container.
			if (type != null)
				msgs = ((InternalEObject)type).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RLITERAL__TYPE, null, msgs);
			if (newType != null)
				msgs = ((InternalEObject)newType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RLITERAL__TYPE, null, msgs);
			// The field and container links change first, and then every queued notification is
			// sent together, so listeners only see the finished state.
			msgs = basicSetType(newType, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RLITERAL__TYPE, newType, newType));
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RLITERAL__VALUE, oldValue, value));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RapidPackage.RLITERAL__TYPE:
				// Called when the contained type is moved out from its own side; the field is
				// cleared without calling back into the type.
				return basicSetType(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RLITERAL__TYPE:
				return getType();
			case RapidPackage.RLITERAL__VALUE:
				return getValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RLITERAL__TYPE:
				setType((RType)newValue);
				return;
			case RapidPackage.RLITERAL__VALUE:
				setValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RLITERAL__TYPE:
				setType((RType)null);
				return;
			case RapidPackage.RLITERAL__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RLITERAL__TYPE:
				return type != null;
			case RapidPackage.RLITERAL__VALUE:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

} //RLiteralImpl
