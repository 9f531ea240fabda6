/*
 * Declares boolean checks for a process output connection: the whole object, two ROutput ends and
 * a name.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.ROutput;

/**
 * A validator interface for {@link com.soltano.rapid.RProcessOutputConnection}.
 */
public interface RProcessOutputConnectionValidator {
	boolean validate();

	boolean validateProcessOutput(ROutput value);
	boolean validateOutput(ROutput value);
	boolean validateName(String value);
}
