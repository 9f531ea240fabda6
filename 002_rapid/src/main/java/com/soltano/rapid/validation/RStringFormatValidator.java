package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RStringFormat}.
 */
public interface RStringFormatValidator {
	/**
	 * Checks the whole string format, including its format string.
	 */
	boolean validate();

	boolean validateFormat(String value);
}
