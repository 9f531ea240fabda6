/*
 * Declares boolean checks for an RConnection: the whole object, a name, and its output and input
 * ends.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RConcreteInput;
import com.soltano.rapid.RConcreteOutput;
import com.soltano.rapid.RInput;
import com.soltano.rapid.ROutput;

/**
 * A validator interface for {@link com.soltano.rapid.RConnection}.
 */
public interface RConnectionValidator {
	boolean validate();

	boolean validateOutput(RConcreteOutput value);
	boolean validateInput(RConcreteInput value);
	/**
	 * validateOutput and validateInput are overloaded for both the concrete and the plain port
	 * types; the argument's static type at the call site decides which method runs.
	 */
	boolean validateOutput(ROutput value);
	boolean validateInput(RInput value);
	boolean validateName(String value);
}
