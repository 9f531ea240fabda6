package com.soltano.rapid.validation;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.soltano.rapid.RUnique}.
 */
public interface RUniqueValidator {
	/**
	 * Checks the whole unique step; its keys arrive as a String list.
	 */
	boolean validate();

	boolean validateKey(EList<String> value);
}
