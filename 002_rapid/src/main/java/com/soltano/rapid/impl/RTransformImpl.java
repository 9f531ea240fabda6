/*
 * Holds a non-containment link from a transform activity to an RInput that lives elsewhere in the
 * model. The getter resolves a proxy on demand and caches the result. basicGetSourceInput returns
 * the field as stored, and eGet picks between the two by its resolve flag.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RInput;
import com.soltano.rapid.RTransform;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R Transform</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RTransformImpl#getSourceInput <em>Source Input</em>}</li>
 * </ul>
 */
public class RTransformImpl extends RAbstractActivityImpl implements RTransform {
	/**
	 * The cached value of the '{@link #getSourceInput() <em>Source Input</em>}' reference.
	 * @see #getSourceInput()
	 */
	protected RInput sourceInput;

	protected RTransformImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RTRANSFORM;
	}

	@Override
	public RInput getSourceInput() {
		// Only a proxy is resolved; if resolution fails, eResolveProxy returns the proxy itself
		// and the field keeps it.
		if (sourceInput != null && sourceInput.eIsProxy()) {
			InternalEObject oldSourceInput = (InternalEObject)sourceInput;
			sourceInput = (RInput)eResolveProxy(oldSourceInput);
			// A RESOLVE notification is sent only when the proxy was actually replaced by another
			// object.
			if (sourceInput != oldSourceInput) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, RapidPackage.RTRANSFORM__SOURCE_INPUT, oldSourceInput, sourceInput));
			}
		}
		return sourceInput;
	}

	/**
	 * Returns the stored reference without resolving a proxy, for callers that must not trigger
	 * resolution.
	 */
	public RInput basicGetSourceInput() {
		return sourceInput;
	}

	@Override
	public void setSourceInput(RInput newSourceInput) {
		// A plain reference: there are no inverse calls and no container change, and setting the
		// same value still fires a SET notification.
		RInput oldSourceInput = sourceInput;
		sourceInput = newSourceInput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RTRANSFORM__SOURCE_INPUT, oldSourceInput, sourceInput));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RTRANSFORM__SOURCE_INPUT:
				// With resolve false the result may be an unresolved proxy.
				if (resolve) return getSourceInput();
				return basicGetSourceInput();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RTRANSFORM__SOURCE_INPUT:
				setSourceInput((RInput)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RTRANSFORM__SOURCE_INPUT:
				setSourceInput((RInput)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RTRANSFORM__SOURCE_INPUT:
				// Tests the raw field, so a proxy counts as set without being resolved.
				return sourceInput != null;
		}
		return super.eIsSet(featureID);
	}

} //RTransformImpl
