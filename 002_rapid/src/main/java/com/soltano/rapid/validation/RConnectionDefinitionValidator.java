/*
 * Declares boolean checks for a connection definition: the whole object, a connection name string,
 * and an RConnectionInformation value.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RConnectionInformation;

/**
 * A validator interface for {@link com.soltano.rapid.RConnectionDefinition}.
 */
public interface RConnectionDefinitionValidator {
	boolean validate();

	boolean validateConnectionName(String value);
	boolean validateConnectionInformation(RConnectionInformation value);
}
