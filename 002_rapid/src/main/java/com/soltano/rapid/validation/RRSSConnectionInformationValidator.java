package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RRSSConnectionInformation}.
 */
public interface RRSSConnectionInformationValidator {
	/**
	 * Checks the whole RSS connection, including its URL.
	 */
	boolean validate();

	boolean validateUrl(String value);
}
