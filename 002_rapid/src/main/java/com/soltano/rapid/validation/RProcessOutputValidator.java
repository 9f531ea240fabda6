package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RProcessOutput}.
 */
public interface RProcessOutputValidator {
	/**
	 * The only check for this type; it has no per-feature methods.
	 */
	boolean validate();

}
