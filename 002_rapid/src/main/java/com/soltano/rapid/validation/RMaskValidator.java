package com.soltano.rapid.validation;

import com.soltano.rapid.RTransform;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.soltano.rapid.RMask}.
 */
public interface RMaskValidator {
	/**
	 * Checks the whole mask; its deletes arrive as one list, which may be empty.
	 */
	boolean validate();

	boolean validateDeletes(EList<RTransform> value);
}
