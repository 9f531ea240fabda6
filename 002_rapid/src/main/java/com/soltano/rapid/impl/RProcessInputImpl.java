/*
 * Adds an input name and a meta string to what RConcreteOutputImpl already stores, and lets both
 * be addressed through RInput's feature IDs. Each setter stores the value and then notifies any
 * listeners; reflective access switches on this class's two IDs and passes all others up. The two
 * mapping methods translate between this class's IDs and RInput's, with -1 for features RInput
 * does not have.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RInput;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R Process Input</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RProcessInputImpl#getInputName <em>Input Name</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RProcessInputImpl#getMeta <em>Meta</em>}</li>
 * </ul>
 */
public class RProcessInputImpl extends RConcreteOutputImpl implements RProcessInput {
	/**
	 * The default value of the '{@link #getInputName() <em>Input Name</em>}' attribute.
	 * @see #getInputName()
	 */
	protected static final String INPUT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputName() <em>Input Name</em>}' attribute.
	 * @see #getInputName()
	 */
	protected String inputName = INPUT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getMeta() <em>Meta</em>}' attribute.
	 * @see #getMeta()
	 */
	protected static final String META_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMeta() <em>Meta</em>}' attribute.
	 * @see #getMeta()
	 */
	protected String meta = META_EDEFAULT;

	/**
	 * Both strings start as null, so eIsSet reports them unset until a setter stores a non-null
	 * value.
	 */
	protected RProcessInputImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RPROCESS_INPUT;
	}

	@Override
	public String getInputName() {
		return inputName;
	}

	@Override
	public void setInputName(String newInputName) {
		String oldInputName = inputName;
		inputName = newInputName;
		// Listeners receive the old and new values, for example "a" then "b"; null is accepted and
		// later reads as unset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RPROCESS_INPUT__INPUT_NAME, oldInputName, inputName));
	}

	@Override
	public String getMeta() {
		return meta;
	}

	@Override
	public void setMeta(String newMeta) {
		String oldMeta = meta;
		meta = newMeta;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RPROCESS_INPUT__META, oldMeta, meta));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Only the two attributes declared here are handled; every inherited ID falls through to
		// RConcreteOutputImpl.
		switch (featureID) {
			case RapidPackage.RPROCESS_INPUT__INPUT_NAME:
				return getInputName();
			case RapidPackage.RPROCESS_INPUT__META:
				return getMeta();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RPROCESS_INPUT__INPUT_NAME:
				// A value that is not a String makes the cast throw ClassCastException.
				setInputName((String)newValue);
				return;
			case RapidPackage.RPROCESS_INPUT__META:
				setMeta((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RPROCESS_INPUT__INPUT_NAME:
				// Restores null through the setter, so a SET notification still fires.
				setInputName(INPUT_NAME_EDEFAULT);
				return;
			case RapidPackage.RPROCESS_INPUT__META:
				setMeta(META_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RPROCESS_INPUT__INPUT_NAME:
				// The null default makes this a plain null check, so an empty string reads as set.
				return INPUT_NAME_EDEFAULT == null ? inputName != null : !INPUT_NAME_EDEFAULT.equals(inputName);
			case RapidPackage.RPROCESS_INPUT__META:
				return META_EDEFAULT == null ? meta != null : !META_EDEFAULT.equals(meta);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// Asked relative to RInput, both attributes map to RInput's IDs, and any other feature of
		// this class gives -1 without consulting the superclass.
		if (baseClass == RInput.class) {
			switch (derivedFeatureID) {
				case RapidPackage.RPROCESS_INPUT__INPUT_NAME: return RapidPackage.RINPUT__INPUT_NAME;
				case RapidPackage.RPROCESS_INPUT__META: return RapidPackage.RINPUT__META;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == RInput.class) {
			switch (baseFeatureID) {
				// Reverse mapping, used when code holding an RInput ID needs this class's own ID
				// before calling eGet or eSet.
				case RapidPackage.RINPUT__INPUT_NAME: return RapidPackage.RPROCESS_INPUT__INPUT_NAME;
				case RapidPackage.RINPUT__META: return RapidPackage.RPROCESS_INPUT__META;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		// An unloaded proxy prints only the base text.
		if (eIsProxy()) return super.toString();

		// The result is the superclass text followed by, for example, " (inputName: x, meta:
		// null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (inputName: ");
		result.append(inputName);
		result.append(", meta: ");
		result.append(meta);
		result.append(')');
		return result.toString();
	}

} //RProcessInputImpl
