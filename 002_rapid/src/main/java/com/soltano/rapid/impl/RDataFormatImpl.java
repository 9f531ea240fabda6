package com.soltano.rapid.impl;

import com.soltano.rapid.RDataFormat;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R Data Format</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RDataFormatImpl#getNewFormat <em>New Format</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RDataFormatImpl#getTarget <em>Target</em>}</li>
 * </ul>
 */
public class RDataFormatImpl extends RAbstractActivityImpl implements RDataFormat {
	/**
	 * The default value of the '{@link #getNewFormat() <em>New Format</em>}' attribute.
	 * @see #getNewFormat()
	 */
	protected static final String NEW_FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNewFormat() <em>New Format</em>}' attribute.
	 * @see #getNewFormat()
	 */
	protected String newFormat = NEW_FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getTarget() <em>Target</em>}' attribute.
	 * @see #getTarget()
	 */
	protected static final String TARGET_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTarget() <em>Target</em>}' attribute.
	 * @see #getTarget()
	 */
	protected String target = TARGET_EDEFAULT;

	/**
	 * Also the base of RDateFormatImpl, whose feature handlers defer here for newFormat and
	 * target.
	 */
	protected RDataFormatImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RDATA_FORMAT;
	}

	@Override
	public String getNewFormat() {
		return newFormat;
	}

	/**
	 * Sends a SET notification with the old and new value when listeners exist, even if they are
	 * equal.
	 */
	@Override
	public void setNewFormat(String newNewFormat) {
		String oldNewFormat = newFormat;
		newFormat = newNewFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RDATA_FORMAT__NEW_FORMAT, oldNewFormat, newFormat));
	}

	@Override
	public String getTarget() {
		return target;
	}

	@Override
	public void setTarget(String newTarget) {
		String oldTarget = target;
		target = newTarget;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RDATA_FORMAT__TARGET, oldTarget, target));
	}

	/**
	 * Unknown IDs go up to RAbstractActivityImpl, so this switch lists only this class's own
	 * features.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RDATA_FORMAT__NEW_FORMAT:
				return getNewFormat();
			case RapidPackage.RDATA_FORMAT__TARGET:
				return getTarget();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RDATA_FORMAT__NEW_FORMAT:
				// The String cast stores null as is; a value of another type throws
				// ClassCastException.
				setNewFormat((String)newValue);
				return;
			case RapidPackage.RDATA_FORMAT__TARGET:
				setTarget((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RDATA_FORMAT__NEW_FORMAT:
				setNewFormat(NEW_FORMAT_EDEFAULT);
				return;
			case RapidPackage.RDATA_FORMAT__TARGET:
				setTarget(TARGET_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RDATA_FORMAT__NEW_FORMAT:
				// Both defaults are null, so set simply means non-null; an empty string counts as
				// set.
				return NEW_FORMAT_EDEFAULT == null ? newFormat != null : !NEW_FORMAT_EDEFAULT.equals(newFormat);
			case RapidPackage.RDATA_FORMAT__TARGET:
				return TARGET_EDEFAULT == null ? target != null : !TARGET_EDEFAULT.equals(target);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Subclasses append their block after this one. For example, newFormat "A", target "B" and
	 * currentFormat "C" print as "... (newFormat: A, target: B) (currentFormat: C)".
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (newFormat: ");
		result.append(newFormat);
		result.append(", target: ");
		result.append(target);
		result.append(')');
		return result.toString();
	}

} //RDataFormatImpl
