package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RMapOutFrom}.
 */
public interface RMapOutFromValidator {
	/**
	 * The only check for this type; it has no per-feature methods.
	 */
	boolean validate();

}
