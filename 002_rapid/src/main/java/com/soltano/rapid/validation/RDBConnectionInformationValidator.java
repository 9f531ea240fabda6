/*
 * Declares boolean checks for database connection settings: a whole-object validate() and one
 * check per string field, covering several URLs, database name, credentials, domain, driver,
 * format and port.
 */
package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RDBConnectionInformation}.
 */
public interface RDBConnectionInformationValidator {
	boolean validate();

	boolean validateMasterURL(String value);
	boolean validateJdbcURL(String value);
	boolean validateUrl(String value);
	boolean validateDatabaseName(String value);
	boolean validateUsername(String value);
	boolean validatePassword(String value);
	boolean validateDomain(String value);
	boolean validateDriver(String value);
	boolean validateFormat(String value);
	/**
	 * The port arrives as a String, so any numeric range check belongs in the implementation.
	 */
	boolean validatePort(String value);
	boolean validateProxyURL(String value);
}
