package com.soltano.rapid.validation;

import com.soltano.rapid.RIONode;

/**
 * A validator interface for {@link com.soltano.rapid.IOInvocation}.
 */
public interface IOInvocationValidator {
	/**
	 * Checks the whole invocation; validateTarget checks one candidate node on its own.
	 */
	boolean validate();

	boolean validateTarget(RIONode value);
}
