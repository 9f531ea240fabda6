package com.soltano.rapid.impl;

import com.soltano.rapid.RAdd;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R Add</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RAddImpl#getFromPath <em>From Path</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RAddImpl#getToPath <em>To Path</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RAddImpl#isIsSource <em>Is Source</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RAddImpl#isPreserved <em>Preserved</em>}</li>
 * </ul>
 */
public class RAddImpl extends RTransformImpl implements RAdd {
	/**
	 * The default value of the '{@link #getFromPath() <em>From Path</em>}' attribute.
	 * @see #getFromPath()
	 */
	protected static final String FROM_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFromPath() <em>From Path</em>}' attribute.
	 * @see #getFromPath()
	 */
	protected String fromPath = FROM_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getToPath() <em>To Path</em>}' attribute.
	 * @see #getToPath()
	 */
	protected static final String TO_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getToPath() <em>To Path</em>}' attribute.
	 * @see #getToPath()
	 */
	protected String toPath = TO_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsSource() <em>Is Source</em>}' attribute.
	 * @see #isIsSource()
	 */
	protected static final boolean IS_SOURCE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsSource() <em>Is Source</em>}' attribute.
	 * @see #isIsSource()
	 */
	protected boolean isSource = IS_SOURCE_EDEFAULT;

	/**
	 * The default value of the '{@link #isPreserved() <em>Preserved</em>}' attribute.
	 * @see #isPreserved()
	 */
	protected static final boolean PRESERVED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPreserved() <em>Preserved</em>}' attribute.
	 * @see #isPreserved()
	 */
	protected boolean preserved = PRESERVED_EDEFAULT;

	/**
	 * Concrete transform with two path strings and two flags. The paths default to null and the
	 * flags to false.
	 */
	protected RAddImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RADD;
	}

	@Override
	public String getFromPath() {
		return fromPath;
	}

	@Override
	public void setFromPath(String newFromPath) {
		String oldFromPath = fromPath;
		fromPath = newFromPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RADD__FROM_PATH, oldFromPath, fromPath));
	}

	@Override
	public String getToPath() {
		return toPath;
	}

	@Override
	public void setToPath(String newToPath) {
		String oldToPath = toPath;
		toPath = newToPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RADD__TO_PATH, oldToPath, toPath));
	}

	@Override
	public boolean isIsSource() {
		return isSource;
	}

	@Override
	public void setIsSource(boolean newIsSource) {
		// Like the string setters, this notifies through the boolean overload of ENotificationImpl
		// whenever adapters are attached, even if the flag does not change.
		boolean oldIsSource = isSource;
		isSource = newIsSource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RADD__IS_SOURCE, oldIsSource, isSource));
	}

	@Override
	public boolean isPreserved() {
		return preserved;
	}

	@Override
	public void setPreserved(boolean newPreserved) {
		boolean oldPreserved = preserved;
		preserved = newPreserved;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RADD__PRESERVED, oldPreserved, preserved));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RADD__FROM_PATH:
				return getFromPath();
			case RapidPackage.RADD__TO_PATH:
				return getToPath();
			case RapidPackage.RADD__IS_SOURCE:
				// The primitive is boxed to Boolean for the reflective caller.
				return isIsSource();
			case RapidPackage.RADD__PRESERVED:
				return isPreserved();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RADD__FROM_PATH:
				setFromPath((String)newValue);
				return;
			case RapidPackage.RADD__TO_PATH:
				setToPath((String)newValue);
				return;
			case RapidPackage.RADD__IS_SOURCE:
				// The value is cast to Boolean and unboxed, so null throws NullPointerException.
				// Use eUnset to restore the default instead.
				setIsSource((Boolean)newValue);
				return;
			case RapidPackage.RADD__PRESERVED:
				setPreserved((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RADD__FROM_PATH:
				setFromPath(FROM_PATH_EDEFAULT);
				return;
			case RapidPackage.RADD__TO_PATH:
				setToPath(TO_PATH_EDEFAULT);
				return;
			case RapidPackage.RADD__IS_SOURCE:
				// Resetting to false makes eIsSet report unset. An explicit false cannot be told
				// apart from a flag that was never set.
				setIsSource(IS_SOURCE_EDEFAULT);
				return;
			case RapidPackage.RADD__PRESERVED:
				setPreserved(PRESERVED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RADD__FROM_PATH:
				return FROM_PATH_EDEFAULT == null ? fromPath != null : !FROM_PATH_EDEFAULT.equals(fromPath);
			case RapidPackage.RADD__TO_PATH:
				return TO_PATH_EDEFAULT == null ? toPath != null : !TO_PATH_EDEFAULT.equals(toPath);
			case RapidPackage.RADD__IS_SOURCE:
				// A primitive flag counts as set only while it differs from its default, that is,
				// while it is true.
				return isSource != IS_SOURCE_EDEFAULT;
			case RapidPackage.RADD__PRESERVED:
				return preserved != PRESERVED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// For example, " (fromPath: a, toPath: b, isSource: true, preserved: false)" is appended
		// after the inherited text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fromPath: ");
		result.append(fromPath);
		result.append(", toPath: ");
		result.append(toPath);
		result.append(", isSource: ");
		result.append(isSource);
		result.append(", preserved: ");
		result.append(preserved);
		result.append(')');
		return result.toString();
	}

} //RAddImpl
