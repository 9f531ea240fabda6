package com.soltano.rapid.validation;

import com.soltano.rapid.RProcess;

/**
 * A validator interface for {@link com.soltano.rapid.RForEach}.
 */
public interface RForEachValidator {
	/**
	 * Checks the whole loop body holder, including its process.
	 */
	boolean validate();

	boolean validateProcess(RProcess value);
}
