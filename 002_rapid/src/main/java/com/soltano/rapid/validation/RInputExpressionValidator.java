/*
 * Declares boolean checks for an input expression: the whole object, its RInput source, value and
 * format strings, and an RType.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RInput;
import com.soltano.rapid.RType;

/**
 * A validator interface for {@link com.soltano.rapid.RInputExpression}.
 */
public interface RInputExpressionValidator {
	boolean validate();

	boolean validateSource(RInput value);
	boolean validateValue(String value);
	boolean validateFormat(String value);
	boolean validateType(RType value);
}
