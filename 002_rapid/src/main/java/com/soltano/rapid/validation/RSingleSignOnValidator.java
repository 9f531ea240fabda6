package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RSingleSignOn}.
 */
public interface RSingleSignOnValidator {
	/**
	 * Checks the whole sign-on object, including its provider ID.
	 */
	boolean validate();

	boolean validateProviderID(String value);
}
