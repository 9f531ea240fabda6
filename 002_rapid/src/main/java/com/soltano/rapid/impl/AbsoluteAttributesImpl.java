/*
 * Holds a diagram element's size as a draw2d Dimension and its location as a draw2d Point, with
 * both starting as null. Each setter records the old value, stores the new one and tells listening
 * adapters. The reflective eGet, eSet, eUnset and eIsSet methods switch on the RapidPackage
 * feature IDs for these two attributes and pass any other ID to EObjectImpl.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.AbsoluteAttributes;
import com.soltano.rapid.RapidPackage;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Absolute Attributes</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.AbsoluteAttributesImpl#getSize <em>Size</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.AbsoluteAttributesImpl#getLocation <em>Location</em>}</li>
 * </ul>
 */
public class AbsoluteAttributesImpl extends EObjectImpl implements AbsoluteAttributes {
	/**
	 * The default value of the '{@link #getSize() <em>Size</em>}' attribute.
	 * @see #getSize()
	 */
	protected static final Dimension SIZE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSize() <em>Size</em>}' attribute.
	 * @see #getSize()
	 */
	protected Dimension size = SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLocation() <em>Location</em>}' attribute.
	 * @see #getLocation()
	 */
	protected static final Point LOCATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLocation() <em>Location</em>}' attribute.
	 * @see #getLocation()
	 */
	protected Point location = LOCATION_EDEFAULT;

	/**
	 * Protected, so outside code cannot construct this directly; RapidFactory declares
	 * createAbsoluteAttributes for creating these objects.
	 */
	protected AbsoluteAttributesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Returns the metaclass that the feature IDs used in the switches below belong to.
		return RapidPackage.Literals.ABSOLUTE_ATTRIBUTES;
	}

	@Override
	public Dimension getSize() {
		return size;
	}

	@Override
	public void setSize(Dimension newSize) {
		// The old value is captured before the assignment so the notification can carry both
		// values. There is no equality check, so setting the same value again still notifies. The
		// notification is built only when an adapter is listening.
		Dimension oldSize = size;
		size = newSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.ABSOLUTE_ATTRIBUTES__SIZE, oldSize, size));
	}

	@Override
	public Point getLocation() {
		return location;
	}

	@Override
	public void setLocation(Point newLocation) {
		Point oldLocation = location;
		location = newLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.ABSOLUTE_ATTRIBUTES__LOCATION, oldLocation, location));
	}

	/**
	 * Both features are plain attributes, so the resolve and coreType flags have no effect on
	 * them.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.ABSOLUTE_ATTRIBUTES__SIZE:
				return getSize();
			case RapidPackage.ABSOLUTE_ATTRIBUTES__LOCATION:
				return getLocation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.ABSOLUTE_ATTRIBUTES__SIZE:
				// A value of the wrong type fails here with a ClassCastException.
				setSize((Dimension)newValue);
				return;
			case RapidPackage.ABSOLUTE_ATTRIBUTES__LOCATION:
				setLocation((Point)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.ABSOLUTE_ATTRIBUTES__SIZE:
				// Unsetting is a normal set back to the null default, so listeners get a SET
				// notification, not UNSET.
				setSize(SIZE_EDEFAULT);
				return;
			case RapidPackage.ABSOLUTE_ATTRIBUTES__LOCATION:
				setLocation(LOCATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.ABSOLUTE_ATTRIBUTES__SIZE:
				// Because the default is null, this reduces to size != null; the equals branch
				// runs only if the default is changed to a non-null value.
				return SIZE_EDEFAULT == null ? size != null : !SIZE_EDEFAULT.equals(size);
			case RapidPackage.ABSOLUTE_ATTRIBUTES__LOCATION:
				return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has no loaded attributes, so only the superclass form, which includes the proxy
		// URI, is printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (size: ");
		result.append(size);
		result.append(", location: ");
		result.append(location);
		result.append(')');
		return result.toString();
	}

} //AbsoluteAttributesImpl
