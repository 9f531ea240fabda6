package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RIdentityNode}.
 */
public interface RIdentityNodeValidator {
	/**
	 * Checks the whole node, including both of its alias values.
	 */
	boolean validate();

	boolean validateAlias(String value);
	boolean validateActivityAlias(String value);
}
