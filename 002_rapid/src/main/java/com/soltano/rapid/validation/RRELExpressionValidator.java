/*
 * Declares boolean checks for a binary expression: the whole object, left and right RExpression
 * operands, and an operation string.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RExpression;

/**
 * A validator interface for {@link com.soltano.rapid.RRELExpression}.
 */
public interface RRELExpressionValidator {
	boolean validate();

	boolean validateLeft(RExpression value);
	boolean validateRight(RExpression value);
	boolean validateOperation(String value);
}
