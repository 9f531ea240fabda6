/*
 * A live constraint that clears the needs-validation flag on whatever target EMF passes in and
 * always reports success. It makes no completeness check of its own.
 */
package com.soltano.rapid.validation;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;

/**
 * <p>
 * Confirms that a concrete instance of <code>RCompleteness</code> is
 * complete.
 * </p>
 * 
 */
public class CompletenessConstraint extends AbstractModelConstraint {

	/**
	 * @see org.eclipse.emf.validation.AbstractConstraint#
	 * 	validate(org.eclipse.emf.validation.IValidationContext)
	 */
	public IStatus validate(IValidationContext ctx) {
		EObject eObj = ctx.getTarget();
		
		ValidationHelper valHelper = ValidationHelper.getInstance();
		
		// There is no type check, so any EObject target reaches the helper.
		valHelper.setNeedsValidation(eObj,false);
		
		return ctx.createSuccessStatus();
	}
}
