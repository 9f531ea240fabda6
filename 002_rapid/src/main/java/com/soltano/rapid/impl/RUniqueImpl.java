/*
 * Implements an EMF model object that adds a list of unique String keys to the abstract activity
 * it extends. The list is created on first use, and the reflective eGet, eSet, eUnset and eIsSet
 * methods handle the key feature ID themselves and pass every other ID to the superclass.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RUnique;
import com.soltano.rapid.RapidPackage;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>R Unique</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RUniqueImpl#getKey <em>Key</em>}</li>
 * </ul>
 */
public class RUniqueImpl extends RAbstractActivityImpl implements RUnique {
	/**
	 * The cached value of the '{@link #getKey() <em>Key</em>}' attribute list.
	 * @see #getKey()
	 */
	protected EList<String> key;

	protected RUniqueImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RUNIQUE;
	}

	@Override
	public EList<String> getKey() {
		if (key == null) {
			// Created lazily. The unique list drops a duplicate, so adding "a" twice keeps one
			// entry.
			key = new EDataTypeUniqueEList<String>(String.class, this, RapidPackage.RUNIQUE__KEY);
		}
		return key;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RUNIQUE__KEY:
				return getKey();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RUNIQUE__KEY:
				// Replaces the whole list: it is cleared first, then filled from newValue, which
				// must be a collection of strings.
				getKey().clear();
				getKey().addAll((Collection<? extends String>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RUNIQUE__KEY:
				getKey().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RUNIQUE__KEY:
				// The key counts as unset both before first access and once it is empty, so eUnset
				// makes this false.
				return key != null && !key.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (key: ");
		// Appends "null" when getKey was never called.
		result.append(key);
		result.append(')');
		return result.toString();
	}

} //RUniqueImpl
