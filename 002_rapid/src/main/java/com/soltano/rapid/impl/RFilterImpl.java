/*
 * Models a filter activity that owns a list of expression children and carries two enum settings,
 * a filter type defaulting to BLOCK and an evaluation type defaulting to ALL. The expression list
 * is created on first access. It is a containment list, so adding an expression makes this filter
 * its container, and eInverseRemove sends the runtime's detach requests back into that list. The
 * enum setters store the default instead of null and notify listeners of every assignment.
 * Reflective access switches on feature IDs and defers unknown IDs to RAbstractActivityImpl.
 */
package com.soltano.rapid.impl;

import com.soltano.rapid.RExpression;
import com.soltano.rapid.RFilter;
import com.soltano.rapid.RFilterEvaluationType;
import com.soltano.rapid.RFilterType;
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
 * An implementation of the model object '<em><b>R Filter</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.soltano.rapid.impl.RFilterImpl#getExpression <em>Expression</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RFilterImpl#getFilterType <em>Filter Type</em>}</li>
 *   <li>{@link com.soltano.rapid.impl.RFilterImpl#getFilterEvaluationType <em>Filter Evaluation Type</em>}</li>
 * </ul>
 */
public class RFilterImpl extends RAbstractActivityImpl implements RFilter {
	/**
	 * The cached value of the '{@link #getExpression() <em>Expression</em>}' containment reference list.
	 * @see #getExpression()
	 */
	protected EList<RExpression> expression;

	/**
	 * The default value of the '{@link #getFilterType() <em>Filter Type</em>}' attribute.
	 * @see #getFilterType()
	 */
	protected static final RFilterType FILTER_TYPE_EDEFAULT = RFilterType.BLOCK;

	/**
	 * The cached value of the '{@link #getFilterType() <em>Filter Type</em>}' attribute.
	 * @see #getFilterType()
	 */
	protected RFilterType filterType = FILTER_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getFilterEvaluationType() <em>Filter Evaluation Type</em>}' attribute.
	 * @see #getFilterEvaluationType()
	 */
	protected static final RFilterEvaluationType FILTER_EVALUATION_TYPE_EDEFAULT = RFilterEvaluationType.ALL;

	/**
	 * The cached value of the '{@link #getFilterEvaluationType() <em>Filter Evaluation Type</em>}' attribute.
	 * @see #getFilterEvaluationType()
	 */
	protected RFilterEvaluationType filterEvaluationType = FILTER_EVALUATION_TYPE_EDEFAULT;

	protected RFilterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RapidPackage.Literals.RFILTER;
	}

	@Override
	public EList<RExpression> getExpression() {
		// The list is created lazily, so the field stays null until the first call; code that
		// reads the field directly, as eIsSet does, must allow for null.
		if (expression == null) {
			// The owner and feature ID passed here let the list set this filter as the container
			// of each added expression and report changes under the expression feature.
			expression = new EObjectContainmentEList<RExpression>(RExpression.class, this, RapidPackage.RFILTER__EXPRESSION);
		}
		return expression;
	}

	@Override
	public RFilterType getFilterType() {
		return filterType;
	}

	@Override
	public void setFilterType(RFilterType newFilterType) {
		RFilterType oldFilterType = filterType;
		// A null argument becomes BLOCK, so filterType is never null, and setFilterType(null)
		// behaves like eUnset, including its notification.
		filterType = newFilterType == null ? FILTER_TYPE_EDEFAULT : newFilterType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RFILTER__FILTER_TYPE, oldFilterType, filterType));
	}

	@Override
	public RFilterEvaluationType getFilterEvaluationType() {
		return filterEvaluationType;
	}

	@Override
	public void setFilterEvaluationType(RFilterEvaluationType newFilterEvaluationType) {
		RFilterEvaluationType oldFilterEvaluationType = filterEvaluationType;
		// The same null rule applies here: null becomes ALL, so the stored evaluation type is
		// never null.
		filterEvaluationType = newFilterEvaluationType == null ? FILTER_EVALUATION_TYPE_EDEFAULT : newFilterEvaluationType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RapidPackage.RFILTER__FILTER_EVALUATION_TYPE, oldFilterEvaluationType, filterEvaluationType));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RapidPackage.RFILTER__EXPRESSION:
				// The EMF runtime calls this when a contained expression is detached from this
				// filter. basicRemove takes it out of the list without calling back into the
				// child, and it adds its own notification to msgs.
				return ((InternalEList<?>)getExpression()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RapidPackage.RFILTER__EXPRESSION:
				return getExpression();
			case RapidPackage.RFILTER__FILTER_TYPE:
				return getFilterType();
			case RapidPackage.RFILTER__FILTER_EVALUATION_TYPE:
				return getFilterEvaluationType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RapidPackage.RFILTER__EXPRESSION:
				// eSet replaces the whole list: it clears it first, then adds the elements of
				// newValue in their order. newValue must be a collection of RExpression, or the
				// cast fails.
				getExpression().clear();
				getExpression().addAll((Collection<? extends RExpression>)newValue);
				return;
			case RapidPackage.RFILTER__FILTER_TYPE:
				setFilterType((RFilterType)newValue);
				return;
			case RapidPackage.RFILTER__FILTER_EVALUATION_TYPE:
				setFilterEvaluationType((RFilterEvaluationType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RapidPackage.RFILTER__EXPRESSION:
				// Unset empties the list but keeps the list object, so later reads reuse it.
				getExpression().clear();
				return;
			case RapidPackage.RFILTER__FILTER_TYPE:
				setFilterType(FILTER_TYPE_EDEFAULT);
				return;
			case RapidPackage.RFILTER__FILTER_EVALUATION_TYPE:
				setFilterEvaluationType(FILTER_EVALUATION_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RapidPackage.RFILTER__EXPRESSION:
				// A list that exists but is empty counts as unset, so a call to getExpression
				// alone does not make the feature set.
				return expression != null && !expression.isEmpty();
			case RapidPackage.RFILTER__FILTER_TYPE:
				// Comparing enum literals by identity is enough here; because the setters map null
				// to the default, this is true only when a non-default literal is stored.
				return filterType != FILTER_TYPE_EDEFAULT;
			case RapidPackage.RFILTER__FILTER_EVALUATION_TYPE:
				return filterEvaluationType != FILTER_EVALUATION_TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Only the two enum settings are printed; the expression children are left out of the
		// text.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (filterType: ");
		result.append(filterType);
		result.append(", filterEvaluationType: ");
		result.append(filterEvaluationType);
		result.append(')');
		return result.toString();
	}

} //RFilterImpl
