/*
 * Models an input expression that adds four features to the inherited language: a non-containment
 * reference to an input source, value and format strings, and a contained type object. The source
 * getter resolves a proxy on first read, while basicGetSource returns the stored reference
 * unresolved. The type follows EMF's containment protocol: setType detaches the old child,
 * attaches the new one, and updates the field through basicSetType. It then dispatches all the
 * collected notifications together. eInverseRemove clears the field when the runtime moves the
 * type elsewhere, and reflective calls for other IDs go to RExpressionImpl.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RInput;
import com.soltano.rapid.RInputExpression;
import com.soltano.rapid.RType;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R Input Expression</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RInputExpressionImpl#getSource <em>Source</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RInputExpressionImpl#getValue <em>Value</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RInputExpressionImpl#getFormat <em>Format</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RInputExpressionImpl#getType <em>Type</em>}</li>
 * </ul>
 */
public class RInputExpressionImpl extends RExpressionImpl implements RInputExpression {
	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' reference.
	 * @see #getSource()
	 */
	protected RInput source;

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

	/**
	 * The default value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * @see #getFormat()
	 */
	protected static final String FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * @see #getFormat()
	 */
	protected String format = FORMAT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' containment reference.
	 * @see #getType()
	 */
	protected RType type;

	protected RInputExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RINPUT_EXPRESSION;
	}

	@Override
	public RInput getSource() {
		// A stored proxy is resolved lazily; if loading fails, eResolveProxy hands back the same
		// proxy, the identity check fails and no RESOLVE notification goes out.
		if (source != null && source.eIsProxy()) {
			InternalEObject oldSource = (InternalEObject)source;
			source = (RInput)eResolveProxy(oldSource);
			if (source != oldSource) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, RapidPackage.RINPUT_EXPRESSION__SOURCE, oldSource, source));
			}
		}
		return source;
	}

	/**
	 * Returns the stored reference without resolving it, so it may be a proxy; eGet uses this when
	 * resolve is false.
	 */
	public RInput basicGetSource() {
		return source;
	}

	@Override
	public void setSource(RInput newSource) {
		RInput oldSource = source;
		source = newSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RINPUT_EXPRESSION__SOURCE, oldSource, source));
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
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RINPUT_EXPRESSION__VALUE, oldValue, value));
	}

	@Override
	public String getFormat() {
		return format;
	}

	@Override
	public void setFormat(String newFormat) {
		String oldFormat = format;
		format = newFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RINPUT_EXPRESSION__FORMAT, oldFormat, format));
	}

	@Override
	public RType getType() {
		return type;
	}

	/**
	 * Assigns the field and adds the SET notification to the chain instead of sending it. A caller
	 * can then send it together with the inverse notifications. It does not touch the container of
	 * the old or new child, so callers must manage that.
	 */
	public NotificationChain basicSetType(RType newType, NotificationChain msgs) {
		RType oldType = type;
		type = newType;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, RapidPackage.RINPUT_EXPRESSION__TYPE, oldType, newType);
			// When no chain exists yet, the notification itself becomes the chain that later
			// entries are added to.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setType(RType newType) {
		// Containment is rewired only for a different object. Setting the same object again skips
		// the inverse calls and just sends a SET whose old and new values are equal.
		if (newType != type) {
			NotificationChain msgs = null;
			// The old child is detached first. The value EOPPOSITE_FEATURE_BASE minus the feature
			// ID is EMF's way of naming a containment feature that has no declared opposite, and
			// this call clears the child's container link.
			if (type != null)
				msgs = ((InternalEObject)type).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RINPUT_EXPRESSION__TYPE, null, msgs);
			// The new child is then attached with the same feature code, which makes this
			// expression its container.
			if (newType != null)
				msgs = ((InternalEObject)newType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RINPUT_EXPRESSION__TYPE, null, msgs);
			// The field is updated last, after both children are relinked, and one dispatch sends
			// every collected notification, so listeners run only once the links agree.
			msgs = basicSetType(newType, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RINPUT_EXPRESSION__TYPE, newType, newType));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RapidPackage.RINPUT_EXPRESSION__TYPE:
				// Reached when the contained type is detached by the runtime; basicSetType clears
				// the field here without calling back into the child.
				return basicSetType(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RINPUT_EXPRESSION__SOURCE:
				// The source is a plain reference, so the resolve flag picks between resolving a
				// proxy and returning the raw stored value.
				if (resolve) return getSource();
				return basicGetSource();
			case RapidPackage.RINPUT_EXPRESSION__VALUE:
				return getValue();
			case RapidPackage.RINPUT_EXPRESSION__FORMAT:
				return getFormat();
			case RapidPackage.RINPUT_EXPRESSION__TYPE:
				return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RINPUT_EXPRESSION__SOURCE:
				setSource((RInput)newValue);
				return;
			case RapidPackage.RINPUT_EXPRESSION__VALUE:
				setValue((String)newValue);
				return;
			case RapidPackage.RINPUT_EXPRESSION__FORMAT:
				setFormat((String)newValue);
				return;
			case RapidPackage.RINPUT_EXPRESSION__TYPE:
				// Goes through setType, so a reflective set performs the same detach and attach
				// steps as a typed call.
				setType((RType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RINPUT_EXPRESSION__SOURCE:
				setSource((RInput)null);
				return;
			case RapidPackage.RINPUT_EXPRESSION__VALUE:
				setValue(VALUE_EDEFAULT);
				return;
			case RapidPackage.RINPUT_EXPRESSION__FORMAT:
				setFormat(FORMAT_EDEFAULT);
				return;
			case RapidPackage.RINPUT_EXPRESSION__TYPE:
				// Unsetting the type passes null to setType, which detaches the current child and
				// leaves it without a container.
				setType((RType)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RINPUT_EXPRESSION__SOURCE:
				// A source that is still an unresolved proxy counts as set.
				return source != null;
			case RapidPackage.RINPUT_EXPRESSION__VALUE:
				// Both string defaults are null, so these checks are just not-null tests; empty
				// strings count as set.
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case RapidPackage.RINPUT_EXPRESSION__FORMAT:
				return FORMAT_EDEFAULT == null ? format != null : !FORMAT_EDEFAULT.equals(format);
			case RapidPackage.RINPUT_EXPRESSION__TYPE:
				return type != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Only value and format are added here; the superclass already prints language, while
		// source and type are left out.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(", format: ");
		result.append(format);
		result.append(')');
		return result.toString();
	}

} //RInputExpressionImpl
