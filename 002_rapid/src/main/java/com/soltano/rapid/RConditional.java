package com.soltano.rapid;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>R Conditional</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRConditional()
 */
public interface RConditional extends RAbstractActivity {
	/**
	 * Returns the value of the '<em><b>Expressions</b></em>' containment reference list.
	 * The list contents are of type {@link com.soltano.rapid.RExpression}.
	 */
	EList<RExpression> getExpressions();

	/**
	 * Returns the value of the '<em><b>True</b></em>' reference.
	 * @see #setTrue(RProcess)
	 */
	RProcess getTrue();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RConditional#getTrue <em>True</em>}' reference.
	 * @see #getTrue()
	 */
	void setTrue(RProcess value);

	/**
	 * Returns the value of the '<em><b>False</b></em>' reference.
	 * @see #setFalse(RProcess)
	 */
	RProcess getFalse();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RConditional#getFalse <em>False</em>}' reference.
	 * @see #getFalse()
	 */
	void setFalse(RProcess value);

	/**
	 * Returns the value of the '<em><b>Data In</b></em>' containment reference.
	 * @see #setDataIn(RMapInTo)
	 */
	RMapInTo getDataIn();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RConditional#getDataIn <em>Data In</em>}' containment reference.
	 * @see #getDataIn()
	 */
	void setDataIn(RMapInTo value);

	/**
	 * Returns the value of the '<em><b>Data Out</b></em>' containment reference.
	 * @see #setDataOut(RMapOutFrom)
	 */
	RMapOutFrom getDataOut();

	/**
	 * Sets the value of the '{@link com.soltano.rapid.RConditional#getDataOut <em>Data Out</em>}' containment reference.
	 * @see #getDataOut()
	 */
	void setDataOut(RMapOutFrom value);
}
