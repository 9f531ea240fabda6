/*
 * Declares boolean checks for aggregate data: a whole-object validate() plus one check for an
 * EList of RTransform and one for a default delimiter string.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RTransform;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.soltano.rapid.RAggregateData}.
 */
public interface RAggregateDataValidator {
	boolean validate();

	boolean validateTransforms(EList<RTransform> value);
	boolean validateDefaultDelimiter(String value);
}
