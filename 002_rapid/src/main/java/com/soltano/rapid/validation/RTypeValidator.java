package com.soltano.rapid.validation;

import com.soltano.rapid.RTypeEnum;

/**
 * A validator interface for {@link com.soltano.rapid.RType}.
 */
public interface RTypeValidator {
	/**
	 * Checks the whole type; the array flag is a primitive boolean and can never be null.
	 */
	boolean validate();

	boolean validateType(RTypeEnum value);
	boolean validateIsArray(boolean value);
	boolean validateMetaClass(String value);
}
