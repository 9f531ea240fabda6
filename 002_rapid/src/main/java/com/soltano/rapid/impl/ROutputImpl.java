/*
 * Holds the alias, description and output-name strings shared by output nodes, and exposes them
 * through typed getters and setters and through EMF's reflective feature-ID interface. Each setter
 * stores the new value first and then, only when listeners are attached, sends a SET notification
 * carrying the old and new values. eGet, eSet, eUnset and eIsSet switch on this class's own
 * feature IDs and pass every other ID up to RDiagramNodeImpl, so subclasses can add their own
 * cases the same way. The two ID-mapping methods let alias be addressed as RIdentityNode's alias
 * and description as RIONode's description.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RIONode;
import com.soltano.rapid.RIdentityNode;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>R Output</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.ROutputImpl#getAlias <em>Alias</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.ROutputImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.ROutputImpl#getOutputName <em>Output Name</em>}</li>
 * </ul>
 */
public abstract class ROutputImpl extends RDiagramNodeImpl implements ROutput {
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
	 * The class is abstract, so this runs only while a concrete subclass is being constructed, and
	 * all three strings start as null.
	 */
	protected ROutputImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Tells the reflective machinery which metaclass describes this object, which decides
		// which feature IDs are valid for it.
		return RapidPackage.Literals.ROUTPUT;
	}

	@Override
	public String getAlias() {
		return alias;
	}

	@Override
	public void setAlias(String newAlias) {
		String oldAlias = alias;
		alias = newAlias;
		// The field is already updated when the notification is built, so listeners that read the
		// object back see the new value; with no listeners the check avoids creating the
		// notification at all.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.ROUTPUT__ALIAS, oldAlias, alias));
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
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.ROUTPUT__DESCRIPTION, oldDescription, description));
	}

	@Override
	public String getOutputName() {
		return outputName;
	}

	@Override
	public void setOutputName(String newOutputName) {
		String oldOutputName = outputName;
		outputName = newOutputName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.ROUTPUT__OUTPUT_NAME, oldOutputName, outputName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature IDs not listed here belong to an ancestor and are resolved by RDiagramNodeImpl;
		// the resolve and coreType flags only matter for references, so these string cases ignore
		// them.
		switch (featureID) {
			case RapidPackage.ROUTPUT__ALIAS:
				return getAlias();
			case RapidPackage.ROUTPUT__DESCRIPTION:
				return getDescription();
			case RapidPackage.ROUTPUT__OUTPUT_NAME:
				return getOutputName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.ROUTPUT__ALIAS:
				// The cast throws ClassCastException for a non-String value, while null is
				// accepted and clears the attribute.
				setAlias((String)newValue);
				return;
			case RapidPackage.ROUTPUT__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case RapidPackage.ROUTPUT__OUTPUT_NAME:
				setOutputName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.ROUTPUT__ALIAS:
				// Unsetting restores the null default through the setter, so listeners still see a
				// SET notification from the old value to null.
				setAlias(ALIAS_EDEFAULT);
				return;
			case RapidPackage.ROUTPUT__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case RapidPackage.ROUTPUT__OUTPUT_NAME:
				setOutputName(OUTPUT_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.ROUTPUT__ALIAS:
				// With a null default this reduces to a null check: alias "A" reports set, after
				// eUnset it reports unset, and an empty string still counts as set.
				return ALIAS_EDEFAULT == null ? alias != null : !ALIAS_EDEFAULT.equals(alias);
			case RapidPackage.ROUTPUT__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case RapidPackage.ROUTPUT__OUTPUT_NAME:
				return OUTPUT_NAME_EDEFAULT == null ? outputName != null : !OUTPUT_NAME_EDEFAULT.equals(outputName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// Translates this class's feature ID into the ID the same attribute has in RIdentityNode;
		// any other feature of this class has no counterpart there and yields -1.
		if (baseClass == RIdentityNode.class) {
			switch (derivedFeatureID) {
				case RapidPackage.ROUTPUT__ALIAS: return RapidPackage.RIDENTITY_NODE__ALIAS;
				default: return -1;
			}
		}
		if (baseClass == RIONode.class) {
			switch (derivedFeatureID) {
				case RapidPackage.ROUTPUT__DESCRIPTION: return RapidPackage.RIO_NODE__DESCRIPTION;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// Reverse of the mapping above: RIdentityNode's alias ID becomes ROUTPUT__ALIAS, so code
		// that only knows the interface ID can still reach this field reflectively.
		if (baseClass == RIdentityNode.class) {
			switch (baseFeatureID) {
				case RapidPackage.RIDENTITY_NODE__ALIAS: return RapidPackage.ROUTPUT__ALIAS;
				default: return -1;
			}
		}
		if (baseClass == RIONode.class) {
			switch (baseFeatureID) {
				case RapidPackage.RIO_NODE__DESCRIPTION: return RapidPackage.ROUTPUT__DESCRIPTION;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		// A proxy has not been loaded, so only the base text is returned.
		if (eIsProxy()) return super.toString();

		// Appends the three attributes after the base text, for example " (alias: a, description:
		// null, outputName: out)", with null fields printed as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (alias: ");
		result.append(alias);
		result.append(", description: ");
		result.append(description);
		result.append(", outputName: ");
		result.append(outputName);
		result.append(')');
		return result.toString();
	}

} //ROutputImpl
