package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RNumberFormat}.
 */
public interface RNumberFormatValidator {
	/**
	 * Checks the whole number format, including its format string.
	 */
	boolean validate();

	boolean validateFormat(String value);
}
