package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RDateFormat}.
 */
public interface RDateFormatValidator {
	/**
	 * Checks the whole date format, including its current and new formats.
	 */
	boolean validate();

	boolean validateCurrentFormat(String value);
	boolean validateFormat(String value);
}
