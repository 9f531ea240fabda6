package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RSetProperty}.
 */
public interface RSetPropertyValidator {
	/**
	 * Checks the whole set step, including the property name.
	 */
	boolean validate();

	boolean validatePropertyName(String value);
}
