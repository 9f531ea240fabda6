/*
 * A live constraint that clears the needs-validation flag on any target EMF passes in and always
 * returns success. It checks nothing about the data format itself.
 */
package com.soltano.rapid.validation;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;

/**
 * <p>
 * Validation constraint for the <code>RDataFormat</code>  Rapid 
 * Process Model.
 * </p>
 * 
 */
public class DataFormatConstraint extends AbstractModelConstraint {

	/**
	 * @see org.eclipse.emf.validation.AbstractConstraint#
	 * 	validate(org.eclipse.emf.validation.IValidationContext)
	 */
	public IStatus validate(IValidationContext ctx) {
		EObject eObj = ctx.getTarget();
		
		ValidationHelper valHelper = ValidationHelper.getInstance();
				
		// The target is not type-checked before it is passed to the helper.
		valHelper.setNeedsValidation(eObj,false);
		
		return ctx.createSuccessStatus();
	}

}
