/*
 * Stores the state shared by activity nodes: four string attributes, containment lists of inputs,
 * outputs and child activities, and a non-containment parent reference. Each list is created on
 * first access and then kept, so later callers and reflective code share one instance. The parent
 * may be a proxy and is resolved when it is read with resolution. Setters notify listening
 * adapters, and the reflective methods switch on RapidPackage feature IDs before deferring to
 * RDiagramNodeImpl. Alias is also mapped to the RIdentityNode feature ID, so lookups through that
 * interface reach the same field.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RIdentityNode;
import com.soltano.rapid.RInput;
import com.soltano.rapid.ROutput;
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
 * An implementation of the model object '<em><b>R Abstract Activity</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RAbstractActivityImpl#getAlias <em>Alias</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RAbstractActivityImpl#getActivityInputs <em>Activity Inputs</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RAbstractActivityImpl#getActivityOutputs <em>Activity Outputs</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RAbstractActivityImpl#getActivityName <em>Activity Name</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RAbstractActivityImpl#getActivities <em>Activities</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RAbstractActivityImpl#getParent <em>Parent</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RAbstractActivityImpl#getActivityType <em>Activity Type</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RAbstractActivityImpl#getOperationPath <em>Operation Path</em>}</li>
 * </ul>
 */
public abstract class RAbstractActivityImpl extends RDiagramNodeImpl implements RAbstractActivity {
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
	 * The cached value of the '{@link #getActivityInputs() <em>Activity Inputs</em>}' containment reference list.
	 * @see #getActivityInputs()
	 */
	protected EList<RInput> activityInputs;

	/**
	 * The cached value of the '{@link #getActivityOutputs() <em>Activity Outputs</em>}' containment reference list.
	 * @see #getActivityOutputs()
	 */
	protected EList<ROutput> activityOutputs;

	/**
	 * The default value of the '{@link #getActivityName() <em>Activity Name</em>}' attribute.
	 * @see #getActivityName()
	 */
	protected static final String ACTIVITY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getActivityName() <em>Activity Name</em>}' attribute.
	 * @see #getActivityName()
	 */
	protected String activityName = ACTIVITY_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getActivities() <em>Activities</em>}' containment reference list.
	 * @see #getActivities()
	 */
	protected EList<RAbstractActivity> activities;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
	 * @see #getParent()
	 */
	protected RAbstractActivity parent;

	/**
	 * The default value of the '{@link #getActivityType() <em>Activity Type</em>}' attribute.
	 * @see #getActivityType()
	 */
	protected static final String ACTIVITY_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getActivityType() <em>Activity Type</em>}' attribute.
	 * @see #getActivityType()
	 */
	protected String activityType = ACTIVITY_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getOperationPath() <em>Operation Path</em>}' attribute.
	 * @see #getOperationPath()
	 */
	protected static final String OPERATION_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOperationPath() <em>Operation Path</em>}' attribute.
	 * @see #getOperationPath()
	 */
	protected String operationPath = OPERATION_PATH_EDEFAULT;

	/**
	 * The class is abstract, so this runs only as part of constructing a concrete activity
	 * subclass.
	 */
	protected RAbstractActivityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature IDs in the switches below are defined against this metaclass.
		return RapidPackage.Literals.RABSTRACT_ACTIVITY;
	}

	@Override
	public String getAlias() {
		return alias;
	}

	@Override
	public void setAlias(String newAlias) {
		String oldAlias = alias;
		// There is no equality check, so assigning an identical alias still sends a SET
		// notification when adapters are listening.
		alias = newAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RABSTRACT_ACTIVITY__ALIAS, oldAlias, alias));
	}

	@Override
	public EList<RInput> getActivityInputs() {
		// The field stays null until the first call. Adding an element makes this activity its
		// container, and an EMF object can have only one container, so the element is taken out of
		// any previous container's list.
		if (activityInputs == null) {
			activityInputs = new EObjectContainmentEList<RInput>(RInput.class, this, RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_INPUTS);
		}
		return activityInputs;
	}

	@Override
	public EList<ROutput> getActivityOutputs() {
		if (activityOutputs == null) {
			// The feature ID passed in tells each contained output which feature of this activity
			// holds it.
			activityOutputs = new EObjectContainmentEList<ROutput>(ROutput.class, this, RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_OUTPUTS);
		}
		return activityOutputs;
	}

	@Override
	public String getActivityName() {
		return activityName;
	}

	@Override
	public void setActivityName(String newActivityName) {
		String oldActivityName = activityName;
		activityName = newActivityName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_NAME, oldActivityName, activityName));
	}

	@Override
	public EList<RAbstractActivity> getActivities() {
		if (activities == null) {
			// This list does not update the parent field of a child it gains. A child's parent and
			// its place in this list agree only if callers set both.
			activities = new EObjectContainmentEList<RAbstractActivity>(RAbstractActivity.class, this, RapidPackage.RABSTRACT_ACTIVITY__ACTIVITIES);
		}
		return activities;
	}

	@Override
	public RAbstractActivity getParent() {
		// A proxy stands for an object in a resource that has not been loaded yet. eResolveProxy
		// tries to load it and returns the same proxy if it cannot, so the identity check below is
		// false and nothing is sent.
		if (parent != null && parent.eIsProxy()) {
			InternalEObject oldParent = (InternalEObject)parent;
			parent = (RAbstractActivity)eResolveProxy(oldParent);
			// A RESOLVE notification is sent only when a real object replaced the proxy. The swap
			// is stored in the field, so the proxy is resolved only once.
			if (parent != oldParent) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, RapidPackage.RABSTRACT_ACTIVITY__PARENT, oldParent, parent));
			}
		}
		return parent;
	}

	/**
	 * Returns the raw field, which may still be an unresolved proxy. eGet uses this when
	 * resolution is not requested.
	 */
	public RAbstractActivity basicGetParent() {
		return parent;
	}

	@Override
	public void setParent(RAbstractActivity newParent) {
		RAbstractActivity oldParent = parent;
		// Parent is a plain reference, so setting it changes no containment and no inverse side.
		parent = newParent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RABSTRACT_ACTIVITY__PARENT, oldParent, parent));
	}

	@Override
	public String getActivityType() {
		return activityType;
	}

	@Override
	public void setActivityType(String newActivityType) {
		String oldActivityType = activityType;
		activityType = newActivityType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_TYPE, oldActivityType, activityType));
	}

	@Override
	public String getOperationPath() {
		return operationPath;
	}

	@Override
	public void setOperationPath(String newOperationPath) {
		String oldOperationPath = operationPath;
		operationPath = newOperationPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RABSTRACT_ACTIVITY__OPERATION_PATH, oldOperationPath, operationPath));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// EMF calls this when a contained element leaves this activity, for example when it is
		// added to another container. The element is removed from the matching list without
		// starting new inverse updates, and notifications are collected in msgs. Calling the
		// getter creates an empty list first if none exists.
		switch (featureID) {
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_INPUTS:
				return ((InternalEList<?>)getActivityInputs()).basicRemove(otherEnd, msgs);
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_OUTPUTS:
				return ((InternalEList<?>)getActivityOutputs()).basicRemove(otherEnd, msgs);
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITIES:
				return ((InternalEList<?>)getActivities()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RABSTRACT_ACTIVITY__ALIAS:
				return getAlias();
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_INPUTS:
				return getActivityInputs();
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_OUTPUTS:
				return getActivityOutputs();
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_NAME:
				return getActivityName();
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITIES:
				return getActivities();
			case RapidPackage.RABSTRACT_ACTIVITY__PARENT:
				// With resolve false, a proxy parent is returned as is and nothing is loaded.
				if (resolve) return getParent();
				return basicGetParent();
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_TYPE:
				return getActivityType();
			case RapidPackage.RABSTRACT_ACTIVITY__OPERATION_PATH:
				return getOperationPath();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RABSTRACT_ACTIVITY__ALIAS:
				setAlias((String)newValue);
				return;
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_INPUTS:
				// The list is replaced by clearing it and then adding the new collection. The
				// children removed by clear lose this activity as their container before the new
				// ones are added.
				getActivityInputs().clear();
				getActivityInputs().addAll((Collection<? extends RInput>)newValue);
				return;
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_OUTPUTS:
				getActivityOutputs().clear();
				getActivityOutputs().addAll((Collection<? extends ROutput>)newValue);
				return;
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_NAME:
				setActivityName((String)newValue);
				return;
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITIES:
				getActivities().clear();
				getActivities().addAll((Collection<? extends RAbstractActivity>)newValue);
				return;
			case RapidPackage.RABSTRACT_ACTIVITY__PARENT:
				setParent((RAbstractActivity)newValue);
				return;
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_TYPE:
				setActivityType((String)newValue);
				return;
			case RapidPackage.RABSTRACT_ACTIVITY__OPERATION_PATH:
				setOperationPath((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RABSTRACT_ACTIVITY__ALIAS:
				setAlias(ALIAS_EDEFAULT);
				return;
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_INPUTS:
				getActivityInputs().clear();
				return;
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_OUTPUTS:
				getActivityOutputs().clear();
				return;
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_NAME:
				setActivityName(ACTIVITY_NAME_EDEFAULT);
				return;
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITIES:
				getActivities().clear();
				return;
			case RapidPackage.RABSTRACT_ACTIVITY__PARENT:
				// References have no default constant, so unsetting stores null.
				setParent((RAbstractActivity)null);
				return;
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_TYPE:
				setActivityType(ACTIVITY_TYPE_EDEFAULT);
				return;
			case RapidPackage.RABSTRACT_ACTIVITY__OPERATION_PATH:
				setOperationPath(OPERATION_PATH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RABSTRACT_ACTIVITY__ALIAS:
				return ALIAS_EDEFAULT == null ? alias != null : !ALIAS_EDEFAULT.equals(alias);
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_INPUTS:
				// A list counts as set only when it holds elements, so a list that a getter
				// created empty still reads as unset.
				return activityInputs != null && !activityInputs.isEmpty();
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_OUTPUTS:
				return activityOutputs != null && !activityOutputs.isEmpty();
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_NAME:
				return ACTIVITY_NAME_EDEFAULT == null ? activityName != null : !ACTIVITY_NAME_EDEFAULT.equals(activityName);
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITIES:
				return activities != null && !activities.isEmpty();
			case RapidPackage.RABSTRACT_ACTIVITY__PARENT:
				// The raw field is checked without resolving it, so an unresolved proxy counts as
				// set.
				return parent != null;
			case RapidPackage.RABSTRACT_ACTIVITY__ACTIVITY_TYPE:
				return ACTIVITY_TYPE_EDEFAULT == null ? activityType != null : !ACTIVITY_TYPE_EDEFAULT.equals(activityType);
			case RapidPackage.RABSTRACT_ACTIVITY__OPERATION_PATH:
				return OPERATION_PATH_EDEFAULT == null ? operationPath != null : !OPERATION_PATH_EDEFAULT.equals(operationPath);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// Alias is the only feature this class shares with RIdentityNode. Its derived ID maps to
		// the RIdentityNode alias ID, and any other ID asked for against that interface returns
		// -1. Other base classes are handled by the superclass.
		if (baseClass == RIdentityNode.class) {
			switch (derivedFeatureID) {
				case RapidPackage.RABSTRACT_ACTIVITY__ALIAS: return RapidPackage.RIDENTITY_NODE__ALIAS;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		// This is the reverse mapping, from the RIdentityNode alias ID to this class's alias ID.
		if (baseClass == RIdentityNode.class) {
			switch (baseFeatureID) {
				case RapidPackage.RIDENTITY_NODE__ALIAS: return RapidPackage.RABSTRACT_ACTIVITY__ALIAS;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		// Only the four string attributes are appended, since printing the lists or the parent
		// would print other objects and could force proxy loading.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (alias: ");
		result.append(alias);
		result.append(", activityName: ");
		result.append(activityName);
		result.append(", activityType: ");
		result.append(activityType);
		result.append(", operationPath: ");
		result.append(operationPath);
		result.append(')');
		return result.toString();
	}

} //RAbstractActivityImpl
