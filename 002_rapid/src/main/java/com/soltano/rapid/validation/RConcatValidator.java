package com.soltano.rapid.validation;

/**
 * A validator interface for {@link com.soltano.rapid.RConcat}.
 */
public interface RConcatValidator {
	/**
	 * Checks the whole concat step, including source path, target path and delimiter.
	 */
	boolean validate();

	boolean validateSourcePath(String value);
	boolean validateTargetPath(String value);
	boolean validateDelimiter(String value);
}
