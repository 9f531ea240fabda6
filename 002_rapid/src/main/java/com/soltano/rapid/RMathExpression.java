package com.soltano.rapid;

/**
 * A representation of the model object '<em><b>R Math Expression</b></em>'.
 * @see com.soltano.rapid.RapidPackage#getRMathExpression()
 */
public interface RMathExpression extends RAbstractActivity, RExpression {
}
