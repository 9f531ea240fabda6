package com.soltano.rapid.validation;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.soltano.rapid.RSort}.
 */
public interface RSortValidator {
	/**
	 * Checks the whole sort object.
	 */
	boolean validate();

	/**
	 * Keys and directions are separate String lists, each checked on its own.
	 */
	boolean validateKey(EList<String> value);
	boolean validateDirection(EList<String> value);
}
