/*
 * Adds an output name to what RConcreteInputImpl stores and maps it to ROutput's output-name
 * feature, so the attribute can be reached through either interface's feature ID. The setter
 * stores the value and then notifies; the reflective methods handle this single ID and pass all
 * others to the superclass.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcessOutput;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R Process Output</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RProcessOutputImpl#getOutputName <em>Output Name</em>}</li>
 * </ul>
 */
public class RProcessOutputImpl extends RConcreteInputImpl implements RProcessOutput {
	/**
	 * The default value of the '{@link #getOutputName() <em>Output Name</em>}' attribute.
	 * @see #getOutputName()
	 */
	protected static final String OUTPUT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputName() <em>Output Name</em>}' attribute.
	 * @see #getOutputName()
	 */
	protected String outputName = OUTPUT_NAME_EDEFAULT;

	/**
	 * The output name starts as null, so eIsSet reports it unset until a non-null value is stored.
	 */
	protected RProcessOutputImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RPROCESS_OUTPUT;
	}

	@Override
	public String getOutputName() {
		return outputName;
	}

	@Override
	public void setOutputName(String newOutputName) {
		String oldOutputName = outputName;
		outputName = newOutputName;
		// The field changes before the notification is built, so listeners reading getOutputName
		// see the new value; no notification is created when no listener is attached.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RPROCESS_OUTPUT__OUTPUT_NAME, oldOutputName, outputName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RPROCESS_OUTPUT__OUTPUT_NAME:
				return getOutputName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RPROCESS_OUTPUT__OUTPUT_NAME:
				setOutputName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RPROCESS_OUTPUT__OUTPUT_NAME:
				setOutputName(OUTPUT_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RPROCESS_OUTPUT__OUTPUT_NAME:
				// With a null default, any non-null name counts as set, including an empty string.
				return OUTPUT_NAME_EDEFAULT == null ? outputName != null : !OUTPUT_NAME_EDEFAULT.equals(outputName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// For ROutput the only counterpart is the output name and other features give -1, while
		// any other base class is left to the superclass mapping.
		if (baseClass == ROutput.class) {
			switch (derivedFeatureID) {
				case RapidPackage.RPROCESS_OUTPUT__OUTPUT_NAME: return RapidPackage.ROUTPUT__OUTPUT_NAME;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == ROutput.class) {
			switch (baseFeatureID) {
				// Turns ROutput's output-name ID into this class's own, so reflective calls made
				// with the interface ID reach the local field.
				case RapidPackage.ROUTPUT__OUTPUT_NAME: return RapidPackage.RPROCESS_OUTPUT__OUTPUT_NAME;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Appends, for example, " (outputName: result)" to the superclass text, printing "null"
		// when no name is set.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (outputName: ");
		result.append(outputName);
		result.append(')');
		return result.toString();
	}

} //RProcessOutputImpl
