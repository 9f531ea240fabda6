/*
 * Declares boolean checks for a process input connection: the whole object, two RInput ends and a
 * name.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RInput;

/**
 * A validator interface for {@link com.soltano.rapid.RProcessInputConnection}.
 */
public interface RProcessInputConnectionValidator {
	boolean validate();

	boolean validateProcessInput(RInput value);
	boolean validateInput(RInput value);
	boolean validateName(String value);
}
