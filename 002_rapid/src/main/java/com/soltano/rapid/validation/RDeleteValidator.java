package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RDelete}.
 */
public interface RDeleteValidator {
	/**
	 * Checks the whole delete step, including its source path.
	 */
	boolean validate();

	boolean validateFromPath(String value);
}
