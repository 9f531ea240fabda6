/*
 * Declares boolean checks for an RInput: the whole object, an input name, an RType, a single
 * RConnection and a meta string.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RConnection;
import com.soltano.rapid.RType;

/**
 * A validator interface for {@link com.soltano.rapid.RInput}.
 */
public interface RInputValidator {
	boolean validate();

	boolean validateInputName(String value);
	boolean validateType(RType value);
	boolean validateConnection(RConnection value);
	boolean validateMeta(String value);
}
