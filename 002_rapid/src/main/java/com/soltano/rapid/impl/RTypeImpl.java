package com.soltano.rapid.impl;

import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>R Type</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RTypeImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RTypeImpl#isIsArray <em>Is Array</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RTypeImpl#getMetaClass <em>Meta Class</em>}</li>
 * </ul>
 */
public class RTypeImpl extends EObjectImpl implements RType {
	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final RTypeEnum TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected RTypeEnum type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsArray() <em>Is Array</em>}' attribute.
	 * @see #isIsArray()
	 */
	protected static final boolean IS_ARRAY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsArray() <em>Is Array</em>}' attribute.
	 * @see #isIsArray()
	 */
	protected boolean isArray = IS_ARRAY_EDEFAULT;

	/**
	 * The default value of the '{@link #getMetaClass() <em>Meta Class</em>}' attribute.
	 * @see #getMetaClass()
	 */
	protected static final String META_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMetaClass() <em>Meta Class</em>}' attribute.
	 * @see #getMetaClass()
	 */
	protected String metaClass = META_CLASS_EDEFAULT;

	protected RTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RTYPE;
	}

	@Override
	public RTypeEnum getType() {
		return type;
	}

	@Override
	public void setType(RTypeEnum newType) {
		RTypeEnum oldType = type;
		// A null argument falls back to TYPE_EDEFAULT. That default is itself null, so the field
		// can still hold null.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RTYPE__TYPE, oldType, type));
	}

	@Override
	public boolean isIsArray() {
		return isArray;
	}

	@Override
	public void setIsArray(boolean newIsArray) {
		boolean oldIsArray = isArray;
		isArray = newIsArray;
		// The boolean constructor of ENotificationImpl keeps old and new values as primitives.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RTYPE__IS_ARRAY, oldIsArray, isArray));
	}

	@Override
	public String getMetaClass() {
		return metaClass;
	}

	@Override
	public void setMetaClass(String newMetaClass) {
		String oldMetaClass = metaClass;
		metaClass = newMetaClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RTYPE__META_CLASS, oldMetaClass, metaClass));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RTYPE__TYPE:
				return getType();
			case RapidPackage.RTYPE__IS_ARRAY:
				return isIsArray();
			case RapidPackage.RTYPE__META_CLASS:
				return getMetaClass();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RTYPE__TYPE:
				setType((RTypeEnum)newValue);
				return;
			case RapidPackage.RTYPE__IS_ARRAY:
				// This unboxes newValue, so a null value throws NullPointerException.
				setIsArray((Boolean)newValue);
				return;
			case RapidPackage.RTYPE__META_CLASS:
				setMetaClass((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RTYPE__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case RapidPackage.RTYPE__IS_ARRAY:
				// This restores false, which is the unset state of this attribute.
				setIsArray(IS_ARRAY_EDEFAULT);
				return;
			case RapidPackage.RTYPE__META_CLASS:
				setMetaClass(META_CLASS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RTYPE__TYPE:
				// Enum literals are compared by identity. The type counts as set whenever it is
				// non-null.
				return type != TYPE_EDEFAULT;
			case RapidPackage.RTYPE__IS_ARRAY:
				// false counts as unset, so an explicit setIsArray(false) cannot be told apart
				// from never setting it.
				return isArray != IS_ARRAY_EDEFAULT;
			case RapidPackage.RTYPE__META_CLASS:
				// The default is null, so any non-null meta class counts as set.
				return META_CLASS_EDEFAULT == null ? metaClass != null : !META_CLASS_EDEFAULT.equals(metaClass);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, without the three attributes.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(", isArray: ");
		result.append(isArray);
		result.append(", metaClass: ");
		result.append(metaClass);
		result.append(')');
		return result.toString();
	}

} //RTypeImpl
