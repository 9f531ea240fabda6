/*
 * Declares boolean checks for a conditional: the whole object, its RExpression list, the RProcess
 * for each branch, and the data moved in and out.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RExpression;
import com.soltano.rapid.RMap;
import com.soltano.rapid.RMapInTo;
import com.soltano.rapid.RMapOutFrom;
import com.soltano.rapid.RProcess;

import org.eclipse.emf.common.util.EList;

/**
 * A validator interface for {@link com.soltano.rapid.RConditional}.
 */
public interface RConditionalValidator {
	boolean validate();

	boolean validateExpressions(EList<RExpression> value);
	/**
	 * validateTrue and validateFalse take an RProcess each, one per branch.
	 */
	boolean validateTrue(RProcess value);
	boolean validateFalse(RProcess value);
	/**
	 * validateDataIn and validateDataOut each have three overloads, taking a list, a single
	 * element, or an RMap; the compiler selects one from the argument's static type.
	 */
	boolean validateDataIn(EList<RMapInTo> value);
	boolean validateDataOut(EList<RMapOutFrom> value);
	boolean validateDataIn(RMapInTo value);
	boolean validateDataOut(RMapOutFrom value);
	boolean validateDataIn(RMap value);
	boolean validateDataOut(RMap value);
}
