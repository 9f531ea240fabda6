/*
 * Holds a merge activity's contained, ordered list of RTransform objects under the adds feature,
 * built on first request. Reflective get, set, unset and isSet use that list by feature ID and
 * pass other IDs to the superclass.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RMerge;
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
 * An implementation of the model object '<em><b>R Merge</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RMergeImpl#getAdds <em>Adds</em>}</li>
 * </ul>
 */
public class RMergeImpl extends RAbstractActivityImpl implements RMerge {
	/**
	 * The cached value of the '{@link #getAdds() <em>Adds</em>}' containment reference list.
	 * @see #getAdds()
	 */
	protected EList<RTransform> adds;

	protected RMergeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RMERGE;
	}

	@Override
	public EList<RTransform> getAdds() {
		// The list is created once on demand and then kept. The containment list makes this merge
		// the container of every transform added to it.
		if (adds == null) {
			adds = new EObjectContainmentEList<RTransform>(RTransform.class, this, RapidPackage.RMERGE__ADDS);
		}
		return adds;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RapidPackage.RMERGE__ADDS:
				// Invoked when a contained transform detaches itself; basicRemove drops it from
				// the list without calling back into the transform.
				return ((InternalEList<?>)getAdds()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RMERGE__ADDS:
				return getAdds();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RMERGE__ADDS:
				// eSet replaces rather than appends: the list is cleared, then filled from the
				// given collection in its iteration order.
				getAdds().clear();
				getAdds().addAll((Collection<? extends RTransform>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RMERGE__ADDS:
				// Unset empties the list but keeps the list object, which eIsSet then reports as
				// unset.
				getAdds().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RMERGE__ADDS:
				return adds != null && !adds.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //RMergeImpl
