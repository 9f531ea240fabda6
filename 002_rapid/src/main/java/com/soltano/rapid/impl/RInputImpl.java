/*
 * An abstract input node that extends RDiagramNodeImpl and declares its own alias, description,
 * input name and meta strings. RInput also stands for RIdentityNode and RIONode, but this class
 * does not inherit their implementations. It therefore stores alias and description itself and
 * reports their changes under RInput feature IDs. eBaseStructuralFeatureID and
 * eDerivedStructuralFeatureID translate between RInput IDs and the IDs those two interfaces use.
 * With that mapping, reflective code written against either interface finds the fields declared
 * here. Every setter notifies listeners, and IDs not handled here go to RDiagramNodeImpl.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RIONode;
import com.soltano.rapid.RIdentityNode;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R Input</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RInputImpl#getAlias <em>Alias</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RInputImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RInputImpl#getInputName <em>Input Name</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RInputImpl#getMeta <em>Meta</em>}</li>
 * </ul>
 */
public abstract class RInputImpl extends RDiagramNodeImpl implements RInput {
	/**
	 * The default value of the '{@link #getAlias() <em>Alias</em>}' attribute.
	 * @see #getAlias()
	 */
	protected static final String ALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAlias() <em>Alias</em>}' attribute.
	 * @see #getAlias()
	 */
	protected String alias = ALIAS_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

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

	protected RInputImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RINPUT;
	}

	@Override
	public String getAlias() {
		return alias;
	}

	@Override
	public void setAlias(String newAlias) {
		String oldAlias = alias;
		// The notification uses the RInput alias ID, not the RIdentityNode one; listeners that
		// need the interface ID must translate it through eBaseStructuralFeatureID.
		alias = newAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RINPUT__ALIAS, oldAlias, alias));
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RINPUT__DESCRIPTION, oldDescription, description));
	}

	@Override
	public String getInputName() {
		return inputName;
	}

	@Override
	public void setInputName(String newInputName) {
		String oldInputName = inputName;
		inputName = newInputName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RINPUT__INPUT_NAME, oldInputName, inputName));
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
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RINPUT__META, oldMeta, meta));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// Reflective access here is keyed only by RInput IDs; a caller holding an
			// RIdentityNode or RIONode ID must first map it with eDerivedStructuralFeatureID.
			case RapidPackage.RINPUT__ALIAS:
				return getAlias();
			case RapidPackage.RINPUT__DESCRIPTION:
				return getDescription();
			case RapidPackage.RINPUT__INPUT_NAME:
				return getInputName();
			case RapidPackage.RINPUT__META:
				return getMeta();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RINPUT__ALIAS:
				setAlias((String)newValue);
				return;
			case RapidPackage.RINPUT__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case RapidPackage.RINPUT__INPUT_NAME:
				setInputName((String)newValue);
				return;
			case RapidPackage.RINPUT__META:
				setMeta((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RINPUT__ALIAS:
				// Each unset stores the null default through the matching setter, so every unset
				// is announced as a SET to null.
				setAlias(ALIAS_EDEFAULT);
				return;
			case RapidPackage.RINPUT__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case RapidPackage.RINPUT__INPUT_NAME:
				setInputName(INPUT_NAME_EDEFAULT);
				return;
			case RapidPackage.RINPUT__META:
				setMeta(META_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RINPUT__ALIAS:
				// All four defaults are null, so each check is a not-null test, and an empty
				// string counts as set.
				return ALIAS_EDEFAULT == null ? alias != null : !ALIAS_EDEFAULT.equals(alias);
			case RapidPackage.RINPUT__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case RapidPackage.RINPUT__INPUT_NAME:
				return INPUT_NAME_EDEFAULT == null ? inputName != null : !INPUT_NAME_EDEFAULT.equals(inputName);
			case RapidPackage.RINPUT__META:
				return META_EDEFAULT == null ? meta != null : !META_EDEFAULT.equals(meta);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Maps an RInput feature ID to the ID of the same feature in RIdentityNode or RIONode. For
	 * example, with baseClass RIdentityNode.class, RINPUT__ALIAS becomes RIDENTITY_NODE__ALIAS,
	 * and any other ID gives -1.
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == RIdentityNode.class) {
			switch (derivedFeatureID) {
				case RapidPackage.RINPUT__ALIAS: return RapidPackage.RIDENTITY_NODE__ALIAS;
				// -1 means the feature has no counterpart in RIdentityNode, for example input name
				// or meta.
				default: return -1;
			}
		}
		// Only description is shared with RIONode; alias is not mapped for this base class.
		if (baseClass == RIONode.class) {
			switch (derivedFeatureID) {
				case RapidPackage.RINPUT__DESCRIPTION: return RapidPackage.RIO_NODE__DESCRIPTION;
				default: return -1;
			}
		}
		// Any other base class is left to the superclass mapping.
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * The inverse of eBaseStructuralFeatureID: it turns an RIdentityNode or RIONode feature ID
	 * into the RInput ID. A feature added to either interface needs a matching case in both
	 * methods.
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == RIdentityNode.class) {
			switch (baseFeatureID) {
				case RapidPackage.RIDENTITY_NODE__ALIAS: return RapidPackage.RINPUT__ALIAS;
				default: return -1;
			}
		}
		if (baseClass == RIONode.class) {
			switch (baseFeatureID) {
				// With baseClass RIONode.class, RIO_NODE__DESCRIPTION maps to RINPUT__DESCRIPTION;
				// any other ID returns -1.
				case RapidPackage.RIO_NODE__DESCRIPTION: return RapidPackage.RINPUT__DESCRIPTION;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// For non-proxies all four strings are appended after the superclass text, with null
		// fields printed as the word null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (alias: ");
		result.append(alias);
		result.append(", description: ");
		result.append(description);
		result.append(", inputName: ");
		result.append(inputName);
		result.append(", meta: ");
		result.append(meta);
		result.append(')');
		return result.toString();
	}

} //RInputImpl
