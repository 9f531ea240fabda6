package com.soltano.rapid.validation;

import com.soltano.rapid.RInvocable;

/**
 * A validator interface for {@link com.soltano.rapid.RInvoke}.
 */
public interface RInvokeValidator {
	/**
	 * Checks the whole invoke step, including its target, operation and name.
	 */
	boolean validate();

	boolean validateTarget(RInvocable value);
	boolean validateOperation(String value);
	boolean validateName(String value);
}
