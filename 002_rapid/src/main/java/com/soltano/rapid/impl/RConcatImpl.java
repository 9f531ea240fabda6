package com.soltano.rapid.impl;

import com.soltano.rapid.RConcat;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R Concat</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RConcatImpl#getSourcePath <em>Source Path</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RConcatImpl#getTargetPath <em>Target Path</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RConcatImpl#getDelimiter <em>Delimiter</em>}</li>
 * </ul>
 */
public class RConcatImpl extends RTransformImpl implements RConcat {
	/**
	 * The default value of the '{@link #getSourcePath() <em>Source Path</em>}' attribute.
	 * @see #getSourcePath()
	 */
	protected static final String SOURCE_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSourcePath() <em>Source Path</em>}' attribute.
	 * @see #getSourcePath()
	 */
	protected String sourcePath = SOURCE_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getTargetPath() <em>Target Path</em>}' attribute.
	 * @see #getTargetPath()
	 */
	protected static final String TARGET_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTargetPath() <em>Target Path</em>}' attribute.
	 * @see #getTargetPath()
	 */
	protected String targetPath = TARGET_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getDelimiter() <em>Delimiter</em>}' attribute.
	 * @see #getDelimiter()
	 */
	protected static final String DELIMITER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDelimiter() <em>Delimiter</em>}' attribute.
	 * @see #getDelimiter()
	 */
	protected String delimiter = DELIMITER_EDEFAULT;

	/**
	 * Transform with source and target path strings and a delimiter. It contains no other objects,
	 * so it needs no eInverseRemove override.
	 */
	protected RConcatImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RCONCAT;
	}

	@Override
	public String getSourcePath() {
		return sourcePath;
	}

	@Override
	public void setSourcePath(String newSourcePath) {
		// The path is stored as given, with no check that it is non-null or well formed. A
		// notification is sent when adapters are attached, even for an unchanged value.
		String oldSourcePath = sourcePath;
		sourcePath = newSourcePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCONCAT__SOURCE_PATH, oldSourcePath, sourcePath));
	}

	@Override
	public String getTargetPath() {
		return targetPath;
	}

	@Override
	public void setTargetPath(String newTargetPath) {
		String oldTargetPath = targetPath;
		targetPath = newTargetPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCONCAT__TARGET_PATH, oldTargetPath, targetPath));
	}

	@Override
	public String getDelimiter() {
		// Returns only this field; nothing here falls back to another delimiter when it is null.
		return delimiter;
	}

	@Override
	public void setDelimiter(String newDelimiter) {
		String oldDelimiter = delimiter;
		delimiter = newDelimiter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCONCAT__DELIMITER, oldDelimiter, delimiter));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RCONCAT__SOURCE_PATH:
				return getSourcePath();
			case RapidPackage.RCONCAT__TARGET_PATH:
				return getTargetPath();
			case RapidPackage.RCONCAT__DELIMITER:
				return getDelimiter();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RCONCAT__SOURCE_PATH:
				// A non-String value throws ClassCastException; null is accepted and stored.
				setSourcePath((String)newValue);
				return;
			case RapidPackage.RCONCAT__TARGET_PATH:
				setTargetPath((String)newValue);
				return;
			case RapidPackage.RCONCAT__DELIMITER:
				setDelimiter((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RCONCAT__SOURCE_PATH:
				// All three defaults are null, so unsetting any of them stores null.
				setSourcePath(SOURCE_PATH_EDEFAULT);
				return;
			case RapidPackage.RCONCAT__TARGET_PATH:
				setTargetPath(TARGET_PATH_EDEFAULT);
				return;
			case RapidPackage.RCONCAT__DELIMITER:
				setDelimiter(DELIMITER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RCONCAT__SOURCE_PATH:
				// Any non-null value means set, including an empty string, so clearing a path to
				// "" still reports it as set.
				return SOURCE_PATH_EDEFAULT == null ? sourcePath != null : !SOURCE_PATH_EDEFAULT.equals(sourcePath);
			case RapidPackage.RCONCAT__TARGET_PATH:
				return TARGET_PATH_EDEFAULT == null ? targetPath != null : !TARGET_PATH_EDEFAULT.equals(targetPath);
			case RapidPackage.RCONCAT__DELIMITER:
				return DELIMITER_EDEFAULT == null ? delimiter != null : !DELIMITER_EDEFAULT.equals(delimiter);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// For example, " (sourcePath: a, targetPath: b, delimiter: null)" is appended after the
		// inherited text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sourcePath: ");
		result.append(sourcePath);
		result.append(", targetPath: ");
		result.append(targetPath);
		result.append(", delimiter: ");
		result.append(delimiter);
		result.append(')');
		return result.toString();
	}

} //RConcatImpl
