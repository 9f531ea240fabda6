/*
 * Declares boolean checks for a filter: the whole object, its expressions, a filter type and an
 * evaluation type.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RExpression;
import com.soltano.rapid.RFilterEvaluationType;
import com.soltano.rapid.RFilterType;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.soltano.rapid.RFilter}.
 */
public interface RFilterValidator {
	boolean validate();

	/**
	 * Takes an EList of RExpression, so all of the filter's expressions are passed in one call.
	 */
	boolean validateExpression(EList<RExpression> value);
	boolean validateFilterType(RFilterType value);
	boolean validateFilterEvaluationType(RFilterEvaluationType value);
}
