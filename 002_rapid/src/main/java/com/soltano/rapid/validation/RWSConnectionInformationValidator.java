package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RWSConnectionInformation}.
 */
public interface RWSConnectionInformationValidator {
	/**
	 * Checks the whole web service connection, including its WSDL URL.
	 */
	boolean validate();

	boolean validateWSDLurl(String value);
}
