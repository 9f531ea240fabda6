package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RIONode}.
 */
public interface RIONodeValidator {
	/**
	 * Checks the whole node, including its description.
	 */
	boolean validate();

	boolean validateDescription(String value);
}
