package com.soltano.rapid.validation;

import com.soltano.rapid.RExpression;
import com.soltano.rapid.RProcess;

/**
 * A validator interface for {@link com.soltano.rapid.RLoop}.
 */
public interface RLoopValidator {
	/**
	 * Checks the whole loop, including its expression and its body process.
	 */
	boolean validate();

	boolean validateExpression(RExpression value);
	boolean validateProcess(RProcess value);
}
