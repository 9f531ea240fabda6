package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RAdd}.
 */
public interface RAddValidator {
	/**
	 * Checks the whole add step; the methods below check single values.
	 */
	boolean validate();

	boolean validateFromPath(String value);
	boolean validateToPath(String value);
	/**
	 * The boolean flags here are primitives and can never be null.
	 */
	boolean validateIsSource(boolean value);
	boolean validatePreserved(boolean value);
}
