package com.soltano.rapid.validation;

import com.soltano.rapid.RInput;

/**
 * A validator interface for {@link com.soltano.rapid.RTransform}.
 */
public interface RTransformValidator {
	/**
	 * Checks the whole transform, including its source input.
	 */
	boolean validate();

	boolean validateSourceInput(RInput value);
}
