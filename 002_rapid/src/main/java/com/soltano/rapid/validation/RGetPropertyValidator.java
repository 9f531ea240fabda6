package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RGetProperty}.
 */
public interface RGetPropertyValidator {
	/**
	 * Checks the whole get step, including the property name.
	 */
	boolean validate();

	boolean validatePropertyName(String value);
}
