/*
 * Keeps two string lists for a sort activity, keys and directions. Each list is created on first
 * access and owned by this object, so changes to it raise notifications tagged with its feature
 * ID. Keys reject duplicates while directions allow them. Nothing pairs the two lists, so their
 * lengths can differ.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RSort;
import com.soltano.rapid.RapidPackage;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>R Sort</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RSortImpl#getKey <em>Key</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RSortImpl#getDirection <em>Direction</em>}</li>
 * </ul>
 */
public class RSortImpl extends RAbstractActivityImpl implements RSort {
	/**
	 * The cached value of the '{@link #getKey() <em>Key</em>}' attribute list.
	 * @see #getKey()
	 */
	protected EList<String> key;

	/**
	 * The cached value of the '{@link #getDirection() <em>Direction</em>}' attribute list.
	 * @see #getDirection()
	 */
	protected EList<String> direction;

	protected RSortImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RSORT;
	}

	@Override
	public EList<String> getKey() {
		// The field stays null until first read. The unique list ignores a repeated add, so adding
		// name twice leaves one entry.
		if (key == null) {
			key = new EDataTypeUniqueEList<String>(String.class, this, RapidPackage.RSORT__KEY);
		}
		return key;
	}

	@Override
	public EList<String> getDirection() {
		// Directions keep duplicates, so asc added twice stays as two entries.
		if (direction == null) {
			direction = new EDataTypeEList<String>(String.class, this, RapidPackage.RSORT__DIRECTION);
		}
		return direction;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RSORT__KEY:
				return getKey();
			case RapidPackage.RSORT__DIRECTION:
				return getDirection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RSORT__KEY:
				// Reflective set replaces the contents in place rather than swapping the list, so
				// callers already holding the list see the new values; newValue is cast to a
				// Collection of strings.
				getKey().clear();
				getKey().addAll((Collection<? extends String>)newValue);
				return;
			case RapidPackage.RSORT__DIRECTION:
				getDirection().clear();
				getDirection().addAll((Collection<? extends String>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RSORT__KEY:
				// Unset empties the list but keeps the same list instance.
				getKey().clear();
				return;
			case RapidPackage.RSORT__DIRECTION:
				getDirection().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RSORT__KEY:
				// Reads the field directly, so a list that was never read is not created just to
				// test it; null and empty both count as unset.
				return key != null && !key.isEmpty();
			case RapidPackage.RSORT__DIRECTION:
				return direction != null && !direction.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (key: ");
		// A list never accessed is still null and prints as null, while an accessed empty list
		// prints as [].
		result.append(key);
		result.append(", direction: ");
		result.append(direction);
		result.append(')');
		return result.toString();
	}

} //RSortImpl
