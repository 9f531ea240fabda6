/*
 * Holds an aggregate-data activity: a list of owned transform objects plus an optional default
 * delimiter string, added to what RAbstractActivityImpl provides. The transform list is created
 * lazily on first access as a containment list, so adding a transform makes this object its
 * container, and removal started from the other side is routed back through eInverseRemove. The
 * reflective eGet, eSet, eUnset and eIsSet methods map RapidPackage feature IDs onto the typed
 * accessors and pass any other ID to the superclass. Setting the delimiter sends a SET
 * notification with old and new values when listeners need one.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RAggregateData;
import com.soltano.rapid.RTransform;
import com.soltano.rapid.RapidPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>R Aggregate Data</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RAggregateDataImpl#getTransforms <em>Transforms</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RAggregateDataImpl#getDefaultDelimiter <em>Default Delimiter</em>}</li>
 * </ul>
 */
public class RAggregateDataImpl extends RAbstractActivityImpl implements RAggregateData {
	/**
	 * The cached value of the '{@link #getTransforms() <em>Transforms</em>}' containment reference list.
	 * @see #getTransforms()
	 */
	protected EList<RTransform> transforms;

	/**
	 * The default value of the '{@link #getDefaultDelimiter() <em>Default Delimiter</em>}' attribute.
	 * @see #getDefaultDelimiter()
	 */
	protected static final String DEFAULT_DELIMITER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultDelimiter() <em>Default Delimiter</em>}' attribute.
	 * @see #getDefaultDelimiter()
	 */
	protected String defaultDelimiter = DEFAULT_DELIMITER_EDEFAULT;

	protected RAggregateDataImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RAGGREGATE_DATA;
	}

	@Override
	public EList<RTransform> getTransforms() {
		// Until the first read the field stays null; eIsSet treats that null the same as an empty
		// list.
		if (transforms == null) {
			transforms = new EObjectContainmentEList<RTransform>(RTransform.class, this, RapidPackage.RAGGREGATE_DATA__TRANSFORMS);
		}
		return transforms;
	}

	@Override
	public String getDefaultDelimiter() {
		return defaultDelimiter;
	}

	@Override
	public void setDefaultDelimiter(String newDefaultDelimiter) {
		String oldDefaultDelimiter = defaultDelimiter;
		defaultDelimiter = newDefaultDelimiter;
		// The field changes before this check, so the new value holds even when no notification is
		// sent; a change from null to ";" reports old null and new ";".
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RAGGREGATE_DATA__DEFAULT_DELIMITER, oldDefaultDelimiter, defaultDelimiter));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RapidPackage.RAGGREGATE_DATA__TRANSFORMS:
				// When a contained transform is detached, basicRemove takes it out of the list and
				// adds to msgs without calling back into the removed object.
				return ((InternalEList<?>)getTransforms()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RAGGREGATE_DATA__TRANSFORMS:
				return getTransforms();
			case RapidPackage.RAGGREGATE_DATA__DEFAULT_DELIMITER:
				return getDefaultDelimiter();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RAGGREGATE_DATA__TRANSFORMS:
				// The contents are replaced, not the list object, so a list obtained earlier from
				// getTransforms() still reflects the new elements.
				getTransforms().clear();
				getTransforms().addAll((Collection<? extends RTransform>)newValue);
				return;
			case RapidPackage.RAGGREGATE_DATA__DEFAULT_DELIMITER:
				setDefaultDelimiter((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RAGGREGATE_DATA__TRANSFORMS:
				// Clearing leaves an empty list rather than null, which eIsSet still reports as
				// unset because it checks emptiness.
				getTransforms().clear();
				return;
			case RapidPackage.RAGGREGATE_DATA__DEFAULT_DELIMITER:
				setDefaultDelimiter(DEFAULT_DELIMITER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RAGGREGATE_DATA__TRANSFORMS:
				return transforms != null && !transforms.isEmpty();
			case RapidPackage.RAGGREGATE_DATA__DEFAULT_DELIMITER:
				// With a null default this reduces to defaultDelimiter != null, so an empty string
				// counts as set.
				return DEFAULT_DELIMITER_EDEFAULT == null ? defaultDelimiter != null : !DEFAULT_DELIMITER_EDEFAULT.equals(defaultDelimiter);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy only the superclass text is returned and the delimiter is left out.
		if (eIsProxy()) return super.toString();

		// The transform list is not printed; only the delimiter is appended, e.g. "
		// (defaultDelimiter: ;)" after the superclass text.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (defaultDelimiter: ");
		result.append(defaultDelimiter);
		result.append(')');
		return result.toString();
	}

} //RAggregateDataImpl
