package com.soltano.rapid.validation;

import com.soltano.rapid.RIONode;

/**
 * A validator interface for {@link com.soltano.rapid.RIOInvocation}.
 */
public interface RIOInvocationValidator {
	/**
	 * Checks the whole invocation, including its target node.
	 */
	boolean validate();

	boolean validateTarget(RIONode value);
}
