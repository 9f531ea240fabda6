/*
 * Holds one optional language string for an expression model object. It exposes the string through
 * a typed getter and setter and through EMF's reflective eGet, eSet, eUnset and eIsSet. Each
 * reflective method switches on the feature ID and hands any ID it does not know to EObjectImpl.
 * The setter sends a SET notification with the old and new values, but only when
 * eNotificationRequired reports that listeners must be told.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RExpression;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>R Expression</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RExpressionImpl#getLanguage <em>Language</em>}</li>
 * </ul>
 */
public class RExpressionImpl extends EObjectImpl implements RExpression {
	/**
	 * The default value of the '{@link #getLanguage() <em>Language</em>}' attribute.
	 * @see #getLanguage()
	 */
	protected static final String LANGUAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLanguage() <em>Language</em>}' attribute.
	 * @see #getLanguage()
	 */
	protected String language = LANGUAGE_EDEFAULT;

	protected RExpressionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.REXPRESSION;
	}

	@Override
	public String getLanguage() {
		return language;
	}

	@Override
	public void setLanguage(String newLanguage) {
		// The old value is saved before the assignment so the notification can report the change,
		// for example from null to a language string.
		String oldLanguage = language;
		language = newLanguage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.REXPRESSION__LANGUAGE, oldLanguage, language));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.REXPRESSION__LANGUAGE:
				return getLanguage();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.REXPRESSION__LANGUAGE:
				setLanguage((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.REXPRESSION__LANGUAGE:
				// Unsetting goes through setLanguage, so listeners still see a SET back to null,
				// and eIsSet then reports false.
				setLanguage(LANGUAGE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.REXPRESSION__LANGUAGE:
				// The default is null, so this reduces to language != null; an empty string still
				// counts as set.
				return LANGUAGE_EDEFAULT == null ? language != null : !LANGUAGE_EDEFAULT.equals(language);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text and leaves out the language field.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (language: ");
		result.append(language);
		result.append(')');
		return result.toString();
	}

} //RExpressionImpl
