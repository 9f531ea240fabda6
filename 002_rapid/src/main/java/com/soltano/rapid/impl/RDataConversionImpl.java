/*
 * EMF model object for a data conversion activity that owns a list of RDataFormat children. The
 * list is created lazily on the first getConversions call, and every reflective path goes through
 * that getter. The reflective eGet, eSet, eUnset and eIsSet methods handle the conversions feature
 * ID and pass any other ID to RAbstractActivityImpl. EMF calls eInverseRemove when a child leaves
 * this container, and it removes the child from the list.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RDataConversion;
import com.soltano.rapid.RDataFormat;
import com.soltano.rapid.RapidPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>R Data Conversion</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RDataConversionImpl#getConversions <em>Conversions</em>}</li>
 * </ul>
 */
public class RDataConversionImpl extends RAbstractActivityImpl implements RDataConversion {
	/**
	 * The cached value of the '{@link #getConversions() <em>Conversions</em>}' containment reference list.
	 * @see #getConversions()
	 */
	protected EList<RDataFormat> conversions;

	protected RDataConversionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RDATA_CONVERSION;
	}

	@Override
	public EList<RDataFormat> getConversions() {
		if (conversions == null) {
			// EObjectContainmentEList makes this object the container of each added format under
			// the conversions feature ID, so adding a format takes it out of any previous
			// container.
			conversions = new EObjectContainmentEList<RDataFormat>(RDataFormat.class, this, RapidPackage.RDATA_CONVERSION__CONVERSIONS);
		}
		return conversions;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RapidPackage.RDATA_CONVERSION__CONVERSIONS:
				// basicRemove takes the child out of the list without calling back into it,
				// because the child is already detaching itself; any notifications are added to
				// msgs.
				return ((InternalEList<?>)getConversions()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RDATA_CONVERSION__CONVERSIONS:
				return getConversions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RDATA_CONVERSION__CONVERSIONS:
				// eSet replaces the whole list: it clears it first, then adds every element of
				// newValue. A value that is not a Collection fails the cast.
				getConversions().clear();
				getConversions().addAll((Collection<? extends RDataFormat>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RDATA_CONVERSION__CONVERSIONS:
				getConversions().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RDATA_CONVERSION__CONVERSIONS:
				// A list that was never created or is empty counts as unset, which matches eUnset
				// clearing it.
				return conversions != null && !conversions.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //RDataConversionImpl
