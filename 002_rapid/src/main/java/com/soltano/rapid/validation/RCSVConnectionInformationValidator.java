/*
 * Declares boolean checks for CSV connection settings: the whole object, a URL string, a
 * header-row flag and a delimiter string.
 */
package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RCSVConnectionInformation}.
 */
public interface RCSVConnectionInformationValidator {
	boolean validate();

	boolean validateUrl(String value);
	boolean validateFirstRowIsHeader(boolean value);
	boolean validateDelimiter(String value);
}
