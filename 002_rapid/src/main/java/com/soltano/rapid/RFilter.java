package com.soltano.rapid;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>R Filter</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRFilter()
 */
public interface RFilter extends RAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Expression</b></em>' containment reference list.
	 * The list contents are of type {@link com.soltano.rapid.RExpression}.
	 */
	EList<RExpression> getExpression();

	/**
	 * Returns the value of the '<em><b>Filter Type</b></em>' attribute.
	 * @see #setFilterType(RFilterType)
	 */
	RFilterType getFilterType();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RFilter#getFilterType <em>Filter Type</em>}' attribute.
	 * @see #getFilterType()
	 */
	void setFilterType(RFilterType value);

	/**
	 * Returns the value of the '<em><b>Filter Evaluation Type</b></em>' attribute.
	 * @see #setFilterEvaluationType(RFilterEvaluationType)
	 */
	RFilterEvaluationType getFilterEvaluationType();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RFilter#getFilterEvaluationType <em>Filter Evaluation Type</em>}' attribute.
	 * @see #getFilterEvaluationType()
	 */
	void setFilterEvaluationType(RFilterEvaluationType value);
}
