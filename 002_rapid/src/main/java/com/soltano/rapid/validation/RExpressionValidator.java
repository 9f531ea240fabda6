/*
 * Declares boolean checks for an RExpression: the whole object, its language and expression
 * strings, and left and right RInput sources.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RInput;

/**
 * A validator interface for {@link com.soltano.rapid.RExpression}.
 */
public interface RExpressionValidator {
	boolean validate();

	boolean validateLanguage(String value);
	boolean validateExpression(String value);
	boolean validateLeftSourceInput(RInput value);
	boolean validateRightSourceInput(RInput value);
}
