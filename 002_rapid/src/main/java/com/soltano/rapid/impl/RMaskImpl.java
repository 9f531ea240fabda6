/*
 * Holds a mask activity's contained list of RTransform objects under the deletes feature. The list
 * is built on first request and owns its elements. Reflective get, set, unset and isSet by feature
 * ID work on that list and hand other IDs to the superclass.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RMask;
import com.soltano.rapid.RTransform;
import com.soltano.rapid.RapidPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>R Mask</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RMaskImpl#getDeletes <em>Deletes</em>}</li>
 * </ul>
 */
public class RMaskImpl extends RAbstractActivityImpl implements RMask {
	/**
	 * The cached value of the '{@link #getDeletes() <em>Deletes</em>}' containment reference list.
	 * @see #getDeletes()
	 */
	protected EList<RTransform> deletes;

	protected RMaskImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RMASK;
	}

	@Override
	public EList<RTransform> getDeletes() {
		// Creation is lazy, so a mask that never touches deletes holds no list. The containment
		// list sets this mask as the container of each added transform.
		if (deletes == null) {
			deletes = new EObjectContainmentEList<RTransform>(RTransform.class, this, RapidPackage.RMASK__DELETES);
		}
		return deletes;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RapidPackage.RMASK__DELETES:
				// Removes the transform from the list when it detaches from this mask by another
				// route, without a second inverse call.
				return ((InternalEList<?>)getDeletes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RMASK__DELETES:
				return getDeletes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RMASK__DELETES:
				// Clearing before addAll replaces the content wholesale. For example, setting [a,
				// b] on a list holding [c] leaves [a, b], and c loses this mask as its container.
				getDeletes().clear();
				getDeletes().addAll((Collection<? extends RTransform>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RMASK__DELETES:
				getDeletes().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RMASK__DELETES:
				// A null field and an empty list both mean unset, and reading the field avoids
				// allocating the list.
				return deletes != null && !deletes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //RMaskImpl
