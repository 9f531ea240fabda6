/*
 * EMF model object that holds a single containment reference to a DiagramAttributes child.
 * setDiagramAttributes keeps both ends of the containment in step: it detaches the old child,
 * attaches the new one, then stores the field through basicSetDiagramAttributes. The notifications
 * from these steps are gathered in one chain that is dispatched at the end. When the child is
 * moved away, eInverseRemove clears the field without calling the child back.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.DiagramAttributes;
import com.soltano.rapid.RDiagramNode;
import com.soltano.rapid.RapidPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>R Diagram Node</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RDiagramNodeImpl#getDiagramAttributes <em>Diagram Attributes</em>}</li>
 * </ul>
 */
public class RDiagramNodeImpl extends EObjectImpl implements RDiagramNode {
	/**
	 * The cached value of the '{@link #getDiagramAttributes() <em>Diagram Attributes</em>}' containment reference.
	 * @see #getDiagramAttributes()
	 */
	protected DiagramAttributes diagramAttributes;

	protected RDiagramNodeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RDIAGRAM_NODE;
	}

	@Override
	public DiagramAttributes getDiagramAttributes() {
		return diagramAttributes;
	}

	/**
	 * Assigns the field and queues a SET notification but leaves the child's container link alone,
	 * so callers must handle that side. When msgs is null, the new notification itself becomes the
	 * chain that is returned.
	 */
	public NotificationChain basicSetDiagramAttributes(DiagramAttributes newDiagramAttributes, NotificationChain msgs) {
		DiagramAttributes oldDiagramAttributes = diagramAttributes;
		diagramAttributes = newDiagramAttributes;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, RapidPackage.RDIAGRAM_NODE__DIAGRAM_ATTRIBUTES, oldDiagramAttributes, newDiagramAttributes);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setDiagramAttributes(DiagramAttributes newDiagramAttributes) {
		// This is an identity check. Passing the current child changes nothing and only sends a
		// SET notification whose old and new values are the same.
		if (newDiagramAttributes != diagramAttributes) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus the feature ID tells the old child that the link is
			// this container's feature with no explicit opposite, so the child drops its container
			// pointer.
			if (diagramAttributes != null)
				msgs = ((InternalEObject)diagramAttributes).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RDIAGRAM_NODE__DIAGRAM_ATTRIBUTES, null, msgs);
			// eInverseAdd makes this node the new child's container, which first detaches it from
			// any previous owner; those notifications join msgs.
			if (newDiagramAttributes != null)
				msgs = ((InternalEObject)newDiagramAttributes).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - RapidPackage.RDIAGRAM_NODE__DIAGRAM_ATTRIBUTES, null, msgs);
			// The field is assigned only after both inverse calls, so basicSetDiagramAttributes
			// records the old child as the previous value.
			msgs = basicSetDiagramAttributes(newDiagramAttributes, msgs);
			// Notifications are dispatched once, after every step is done, so listeners never see
			// a half-updated containment.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RDIAGRAM_NODE__DIAGRAM_ATTRIBUTES, newDiagramAttributes, newDiagramAttributes));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RapidPackage.RDIAGRAM_NODE__DIAGRAM_ATTRIBUTES:
				// Uses basicSetDiagramAttributes rather than the setter, because the setter would
				// call eInverseRemove on the departing child again.
				return basicSetDiagramAttributes(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RDIAGRAM_NODE__DIAGRAM_ATTRIBUTES:
				return getDiagramAttributes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RDIAGRAM_NODE__DIAGRAM_ATTRIBUTES:
				setDiagramAttributes((DiagramAttributes)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RDIAGRAM_NODE__DIAGRAM_ATTRIBUTES:
				// Unsetting routes through the setter, so the old child is detached properly
				// before the field becomes null.
				setDiagramAttributes((DiagramAttributes)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RDIAGRAM_NODE__DIAGRAM_ATTRIBUTES:
				// Any non-null child counts as set.
				return diagramAttributes != null;
		}
		return super.eIsSet(featureID);
	}

} //RDiagramNodeImpl
