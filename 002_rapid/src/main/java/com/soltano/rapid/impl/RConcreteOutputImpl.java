/*
 * Holds an output's type as a contained child and keeps a two-way list of connections, paired with
 * each connection's output reference. setType unlinks the old child, links the new one and stores
 * the field, collecting the events in one chain that is fired after all three steps. When the list
 * is edited it updates each RConnection's output. A connection that changes its own output reaches
 * back through eInverseAdd or eInverseRemove, which edit the list without a further callback.
 * Reflective access maps feature IDs onto these members and hands anything else to ROutputImpl.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RConcreteOutput;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RType;
import com.soltano.rapid.RapidPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>R Concrete Output</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RConcreteOutputImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RConcreteOutputImpl#getConnections <em>Connections</em>}</li>
 * </ul>
 */
public class RConcreteOutputImpl extends ROutputImpl implements RConcreteOutput {
	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' containment reference.
	 * @see #getType()
	 */
	protected RType type;

	/**
	 * The cached value of the '{@link #getConnections() <em>Connections</em>}' reference list.
	 * @see #getConnections()
	 */
	protected EList<RConnection> connections;

	protected RConcreteOutputImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RCONCRETE_OUTPUT;
	}

	@Override
	public RType getType() {
		return type;
	}

	/**
	 * Swaps the field only; container links are the caller's job. The SET notification is built
	 * just when listeners need it, and becomes the chain head if msgs is null or is appended
	 * otherwise.
	 */
	public NotificationChain basicSetType(RType newType, NotificationChain msgs) {
		RType oldType = type;
		type = newType;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, RapidPackage.RCONCRETE_OUTPUT__TYPE, oldType, newType);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setType(RType newType) {
		// An identical value skips all relinking but still reports a SET with old equal to new.
		if (newType != type) {
			NotificationChain msgs = null;
			// The feature code EOPPOSITE_FEATURE_BASE minus RCONCRETE_OUTPUT__TYPE tells the child
			// it is contained here without a named opposite. eInverseAdd on the new child also
			// detaches it from any previous container.
			if (type != null)
				msgs = ((InternalEObject)type).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RCONCRETE_OUTPUT__TYPE, null, msgs);
			if (newType != null)
				msgs = ((InternalEObject)newType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RCONCRETE_OUTPUT__TYPE, null, msgs);
			msgs = basicSetType(newType, msgs);
			// Events go out only after the field matches the children's links.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RCONCRETE_OUTPUT__TYPE, newType, newType));
	}

	@Override
	public EList<RConnection> getConnections() {
		if (connections == null) {
			// Lazily built. Adds and removes keep RCONNECTION__OUTPUT on each connection in step
			// with membership here.
			connections = new EObjectWithInverseResolvingEList<RConnection>(RConnection.class, this, RapidPackage.RCONCRETE_OUTPUT__CONNECTIONS, RapidPackage.RCONNECTION__OUTPUT);
		}
		return connections;
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RapidPackage.RCONCRETE_OUTPUT__CONNECTIONS:
				// A connection pointing its output at this object lands here. basicAdd skips the
				// inverse call so the two sides do not recurse.
				return ((InternalEList<InternalEObject>)(InternalEList<?>)getConnections()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RapidPackage.RCONCRETE_OUTPUT__TYPE:
				// Called when the contained type leaves from its own side, so the field is just
				// nulled.
				return basicSetType(null, msgs);
			case RapidPackage.RCONCRETE_OUTPUT__CONNECTIONS:
				return ((InternalEList<?>)getConnections()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RCONCRETE_OUTPUT__TYPE:
				return getType();
			case RapidPackage.RCONCRETE_OUTPUT__CONNECTIONS:
				return getConnections();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RCONCRETE_OUTPUT__TYPE:
				setType((RType)newValue);
				return;
			case RapidPackage.RCONCRETE_OUTPUT__CONNECTIONS:
				// Unbinding all current connections before adding the new ones leaves each old
				// connection with a null output. Each newly added connection is moved from
				// whatever output held it. A non-Collection value throws ClassCastException.
				getConnections().clear();
				getConnections().addAll((Collection<? extends RConnection>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RCONCRETE_OUTPUT__TYPE:
				setType((RType)null);
				return;
			case RapidPackage.RCONCRETE_OUTPUT__CONNECTIONS:
				getConnections().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RCONCRETE_OUTPUT__TYPE:
				return type != null;
			case RapidPackage.RCONCRETE_OUTPUT__CONNECTIONS:
				// An uncreated list and an empty list are both reported as unset.
				return connections != null && !connections.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //RConcreteOutputImpl
