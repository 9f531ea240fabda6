package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.DiagramAttributes}.
 */
public interface DiagramAttributesValidator {
	/**
	 * The only check for this type; it has no per-feature methods.
	 */
	boolean validate();
}
