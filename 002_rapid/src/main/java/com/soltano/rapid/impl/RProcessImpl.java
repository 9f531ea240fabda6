/*
 * Models a process as the owner of its links, connection definitions, connections, literals, IO
 * invocations and a single metadata object, on top of what RAbstractActivityImpl provides. The
 * five lists are containment lists built on first access; the metadata is a single containment
 * reference whose setter keeps both ends consistent by detaching the old child and attaching the
 * new one before dispatching all resulting notifications as one chain. eInverseRemove is the
 * callback through which a child leaving this process is dropped from the matching list or from
 * the metadata field. Reflective eGet, eSet, eUnset and eIsSet route each feature ID to the same
 * accessors and pass unknown IDs to the superclass.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.MetaData;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RIOInvocation;
import com.soltano.rapid.RLink;
import com.soltano.rapid.RLiteral;
import com.soltano.rapid.RProcess;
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
 * An implementation of the model object '<em><b>R Process</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RProcessImpl#getLinks <em>Links</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RProcessImpl#getConnectionDefinitions <em>Connection Definitions</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RProcessImpl#getConnections <em>Connections</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RProcessImpl#getLiterals <em>Literals</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RProcessImpl#getMetaData <em>Meta Data</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RProcessImpl#getIoInvocations <em>Io Invocations</em>}</li>
 * </ul>
 */
public class RProcessImpl extends RAbstractActivityImpl implements RProcess {
	/**
	 * The cached value of the '{@link #getLinks() <em>Links</em>}' containment reference list.
	 * @see #getLinks()
	 */
	protected EList<RLink> links;

	/**
	 * The cached value of the '{@link #getConnectionDefinitions() <em>Connection Definitions</em>}' containment reference list.
	 * @see #getConnectionDefinitions()
	 */
	protected EList<RConnectionDefinition> connectionDefinitions;

	/**
	 * The cached value of the '{@link #getConnections() <em>Connections</em>}' containment reference list.
	 * @see #getConnections()
	 */
	protected EList<RConnection> connections;

	/**
	 * The cached value of the '{@link #getLiterals() <em>Literals</em>}' containment reference list.
	 * @see #getLiterals()
	 */
	protected EList<RLiteral> literals;

	/**
	 * The cached value of the '{@link #getMetaData() <em>Meta Data</em>}' containment reference.
	 * @see #getMetaData()
	 */
	protected MetaData metaData;

	/**
	 * The cached value of the '{@link #getIoInvocations() <em>Io Invocations</em>}' containment reference list.
	 * @see #getIoInvocations()
	 */
	protected EList<RIOInvocation> ioInvocations;

	/**
	 * All six features start null: the lists appear on their first getter call, and the metadata
	 * only when it is set.
	 */
	protected RProcessImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RPROCESS;
	}

	@Override
	public EList<RLink> getLinks() {
		// The feature ID passed here ties notifications and inverse removals from contained links
		// back to this list.
		if (links == null) {
			links = new EObjectContainmentEList<RLink>(RLink.class, this, RapidPackage.RPROCESS__LINKS);
		}
		return links;
	}

	@Override
	public EList<RConnectionDefinition> getConnectionDefinitions() {
		if (connectionDefinitions == null) {
			// Same lazy pattern as links; an object added here is first taken out of any container
			// it had before.
			connectionDefinitions = new EObjectContainmentEList<RConnectionDefinition>(RConnectionDefinition.class, this, RapidPackage.RPROCESS__CONNECTION_DEFINITIONS);
		}
		return connectionDefinitions;
	}

	@Override
	public EList<RConnection> getConnections() {
		if (connections == null) {
			connections = new EObjectContainmentEList<RConnection>(RConnection.class, this, RapidPackage.RPROCESS__CONNECTIONS);
		}
		return connections;
	}

	@Override
	public EList<RLiteral> getLiterals() {
		if (literals == null) {
			literals = new EObjectContainmentEList<RLiteral>(RLiteral.class, this, RapidPackage.RPROCESS__LITERALS);
		}
		return literals;
	}

	@Override
	public MetaData getMetaData() {
		// Unlike the lists, nothing is created when metadata is absent, so callers must handle
		// null.
		return metaData;
	}

	/**
	 * Low-level half of the update: it swaps the field and, if listeners are attached, adds a SET
	 * notification to msgs, but it does not touch the child's container, so callers must already
	 * have done the inverse add or remove or be the inverse callback itself.
	 */
	public NotificationChain basicSetMetaData(MetaData newMetaData, NotificationChain msgs) {
		MetaData oldMetaData = metaData;
		metaData = newMetaData;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, RapidPackage.RPROCESS__META_DATA, oldMetaData, newMetaData);
			// The first notification becomes the chain itself and later ones are added to it, so
			// the caller can dispatch everything at once.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setMetaData(MetaData newMetaData) {
		// Only a real change needs container bookkeeping; passing the current object again takes
		// the else branch, which sends a SET whose old and new values are the same object.
		if (newMetaData != metaData) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID marks this as the container side of a
			// containment with no explicit opposite, so the old metadata clears its link to this
			// container.
			if (metaData != null)
				msgs = ((InternalEObject)metaData).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RPROCESS__META_DATA, null, msgs);
			// Attaches the new metadata to this process; if it belonged to another container it is
			// removed there first, which can call that container's eInverseRemove.
			if (newMetaData != null)
				msgs = ((InternalEObject)newMetaData).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RPROCESS__META_DATA, null, msgs);
			msgs = basicSetMetaData(newMetaData, msgs);
			// Notifications from both children and this object's own SET are sent only after all
			// state is consistent.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RPROCESS__META_DATA, newMetaData, newMetaData));
	}

	@Override
	public EList<RIOInvocation> getIoInvocations() {
		if (ioInvocations == null) {
			ioInvocations = new EObjectContainmentEList<RIOInvocation>(RIOInvocation.class, this, RapidPackage.RPROCESS__IO_INVOCATIONS);
		}
		return ioInvocations;
	}

	/**
	 * The metamodel gives this operation no result, so there is nothing to compute.
	 */
	@Override
	public void getStartActivities() {
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RapidPackage.RPROCESS__LINKS:
				return ((InternalEList<?>)getLinks()).basicRemove(otherEnd, msgs);
			case RapidPackage.RPROCESS__CONNECTION_DEFINITIONS:
				return ((InternalEList<?>)getConnectionDefinitions()).basicRemove(otherEnd, msgs);
			case RapidPackage.RPROCESS__CONNECTIONS:
				return ((InternalEList<?>)getConnections()).basicRemove(otherEnd, msgs);
			case RapidPackage.RPROCESS__LITERALS:
				return ((InternalEList<?>)getLiterals()).basicRemove(otherEnd, msgs);
			case RapidPackage.RPROCESS__META_DATA:
				// The metadata has moved to another container, so the field is cleared through
				// basicSetMetaData, which makes no inverse call back to the child.
				return basicSetMetaData(null, msgs);
			case RapidPackage.RPROCESS__IO_INVOCATIONS:
				return ((InternalEList<?>)getIoInvocations()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RPROCESS__LINKS:
				return getLinks();
			case RapidPackage.RPROCESS__CONNECTION_DEFINITIONS:
				return getConnectionDefinitions();
			case RapidPackage.RPROCESS__CONNECTIONS:
				return getConnections();
			case RapidPackage.RPROCESS__LITERALS:
				return getLiterals();
			case RapidPackage.RPROCESS__META_DATA:
				// A containment reference is not resolved here, so the resolve flag is not
				// consulted.
				return getMetaData();
			case RapidPackage.RPROCESS__IO_INVOCATIONS:
				return getIoInvocations();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RPROCESS__LINKS:
				// Replacing a list clears it first, which removes every current link and clears
				// its container, then adds the new collection in order.
				getLinks().clear();
				getLinks().addAll((Collection<? extends RLink>)newValue);
				return;
			case RapidPackage.RPROCESS__CONNECTION_DEFINITIONS:
				getConnectionDefinitions().clear();
				getConnectionDefinitions().addAll((Collection<? extends RConnectionDefinition>)newValue);
				return;
			case RapidPackage.RPROCESS__CONNECTIONS:
				getConnections().clear();
				getConnections().addAll((Collection<? extends RConnection>)newValue);
				return;
			case RapidPackage.RPROCESS__LITERALS:
				getLiterals().clear();
				getLiterals().addAll((Collection<? extends RLiteral>)newValue);
				return;
			case RapidPackage.RPROCESS__META_DATA:
				// Goes through setMetaData so container links and notifications are handled
				// exactly as for a direct call.
				setMetaData((MetaData)newValue);
				return;
			case RapidPackage.RPROCESS__IO_INVOCATIONS:
				getIoInvocations().clear();
				getIoInvocations().addAll((Collection<? extends RIOInvocation>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RPROCESS__LINKS:
				getLinks().clear();
				return;
			case RapidPackage.RPROCESS__CONNECTION_DEFINITIONS:
				getConnectionDefinitions().clear();
				return;
			case RapidPackage.RPROCESS__CONNECTIONS:
				getConnections().clear();
				return;
			case RapidPackage.RPROCESS__LITERALS:
				getLiterals().clear();
				return;
			case RapidPackage.RPROCESS__META_DATA:
				// Unsetting detaches the current metadata, leaving it without a container, and
				// sets the field to null.
				setMetaData((MetaData)null);
				return;
			case RapidPackage.RPROCESS__IO_INVOCATIONS:
				getIoInvocations().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RPROCESS__LINKS:
				// Fields are read directly so eIsSet never allocates a list; empty and
				// never-created lists both report unset.
				return links != null && !links.isEmpty();
			case RapidPackage.RPROCESS__CONNECTION_DEFINITIONS:
				return connectionDefinitions != null && !connectionDefinitions.isEmpty();
			case RapidPackage.RPROCESS__CONNECTIONS:
				return connections != null && !connections.isEmpty();
			case RapidPackage.RPROCESS__LITERALS:
				return literals != null && !literals.isEmpty();
			case RapidPackage.RPROCESS__META_DATA:
				// Unlike the lists, metadata counts as set whenever any object is held.
				return metaData != null;
			case RapidPackage.RPROCESS__IO_INVOCATIONS:
				return ioInvocations != null && !ioInvocations.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //RProcessImpl
