package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RMathExpression}.
 */
public interface RMathExpressionValidator {
	/**
	 * The only check for this type; it has no per-feature methods.
	 */
	boolean validate();

}
