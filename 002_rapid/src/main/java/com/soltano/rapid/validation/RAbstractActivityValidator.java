/*
 * Declares the checks for an RAbstractActivity: a no-argument validate() and one single-argument
 * validateX per feature, covering inputs, outputs, nested activities, diagram attributes, a parent
 * reference and several string fields.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.DiagramAttributes;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInput;
import com.soltano.rapid.ROutput;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.soltano.rapid.RAbstractActivity}.
 */
public interface RAbstractActivityValidator {
	boolean validate();

	boolean validateActivityInputs(EList<RInput> value);
	boolean validateActivityOutputs(EList<ROutput> value);
	boolean validateActivityName(String value);
	/**
	 * The list element type is RAbstractActivity itself, so implementations receive activities of
	 * the same kind this interface targets.
	 */
	boolean validateActivities(EList<RAbstractActivity> value);
	boolean validateDiagramAttributes(DiagramAttributes value);
	boolean validateParent(RAbstractActivity value);
	boolean validateActivityType(String value);
	boolean validateOperationPath(String value);
	boolean validateActivityAlias(String value);
	boolean validateActivityLabel(String value);
	/**
	 * The activity ID arrives as a double, so integer-style IDs reach implementations widened to
	 * floating point.
	 */
	boolean validateActivityID(double value);
}
