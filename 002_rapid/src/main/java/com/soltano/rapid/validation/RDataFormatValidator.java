package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RDataFormat}.
 */
public interface RDataFormatValidator {
	/**
	 * Checks the whole data format, including its new format and target.
	 */
	boolean validate();

	boolean validateNewFormat(String value);
	boolean validateTarget(String value);
}
