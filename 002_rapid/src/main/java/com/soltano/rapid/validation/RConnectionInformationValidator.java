package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RConnectionInformation}.
 */
public interface RConnectionInformationValidator {
	/**
	 * Checks the whole object; the connection ID is a primitive double and can never be null.
	 */
	boolean validate();

	boolean validateConnectionID(double value);
}
