/*
 * Declares boolean checks for a simple value expression: the whole object, value and format
 * strings, and an RType.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RType;

/**
 * A validator interface for {@link com.soltano.rapid.RSimpleValueExpression}.
 */
public interface RSimpleValueExpressionValidator {
	boolean validate();

	boolean validateValue(String value);
	boolean validateFormat(String value);
	boolean validateType(RType value);
}
