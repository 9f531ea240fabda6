package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RUIMLConnectionInformation}.
 */
public interface RUIMLConnectionInformationValidator {
	/**
	 * Checks the whole UIML connection, including its screen ID.
	 */
	boolean validate();

	boolean validateScreenID(String value);
}
