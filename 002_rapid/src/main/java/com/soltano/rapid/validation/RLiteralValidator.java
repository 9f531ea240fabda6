package com.soltano.rapid.validation;

import com.soltano.rapid.RType;

/**
 * A validator interface for {@link com.soltano.rapid.RLiteral}.
 */
public interface RLiteralValidator {
	/**
	 * Checks the whole literal; its value is held as a String regardless of its type.
	 */
	boolean validate();

	boolean validateType(RType value);
	boolean validateValue(String value);
}
