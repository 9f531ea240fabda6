package com.soltano.rapid;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>R Abstract Activity</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRAbstractActivity()
 */
public interface RAbstractActivity extends RDiagramNode, RIdentityNode {
	/**
	 * Returns the value of the '<em><b>Activity Inputs</b></em>' containment reference list.
	 * The list contents are of type {@link com.soltano.rapid.RInput}.
	 */
	EList<RInput> getActivityInputs();

	/**
	 * Returns the value of the '<em><b>Activity Outputs</b></em>' containment reference list.
	 * The list contents are of type {@link com.soltano.rapid.ROutput}.
	 */
	EList<ROutput> getActivityOutputs();

	/**
	 * Returns the value of the '<em><b>Activity Name</b></em>' attribute.
	 * @see #setActivityName(String)
	 */
	String getActivityName();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RAbstractActivity#getActivityName <em>Activity Name</em>}' attribute.
	 * @see #getActivityName()
	 */
	void setActivityName(String value);

	/**
	 * Returns the value of the '<em><b>Activities</b></em>' containment reference list.
	 * The list contents are of type {@link com.soltano.rapid.RAbstractActivity}.
	 */
	EList<RAbstractActivity> getActivities();

	/**
	 * Returns the value of the '<em><b>Parent</b></em>' reference.
	 * @see #setParent(RAbstractActivity)
	 */
	RAbstractActivity getParent();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RAbstractActivity#getParent <em>Parent</em>}' reference.
	 * @see #getParent()
	 */
	void setParent(RAbstractActivity value);

	/**
	 * Returns the value of the '<em><b>Activity Type</b></em>' attribute.
	 * @see #setActivityType(String)
	 */
	String getActivityType();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RAbstractActivity#getActivityType <em>Activity Type</em>}' attribute.
	 * @see #getActivityType()
	 */
	void setActivityType(String value);

	/**
	 * Returns the value of the '<em><b>Operation Path</b></em>' attribute.
	 * @see #setOperationPath(String)
	 */
	String getOperationPath();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RAbstractActivity#getOperationPath <em>Operation Path</em>}' attribute.
	 * @see #getOperationPath()
	 */
	void setOperationPath(String value);
}
