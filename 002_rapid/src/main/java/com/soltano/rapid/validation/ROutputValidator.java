/*
 * Declares boolean checks for an ROutput: the whole object, its output name, an RType and a single
 * RConnection.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RConnection;
import com.soltano.rapid.RType;

/**
 * A validator interface for {@link com.soltano.rapid.ROutput}.
 */
public interface ROutputValidator {
	boolean validate();

	boolean validateOutputName(String value);
	boolean validateType(RType value);
	boolean validateConnection(RConnection value);
}
