package com.soltano.rapid.validation;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;

/**
 * <p>
 * The <code>EMF</code> live validation constraint for the <code>
 * RCount</code> activity.
 * </p>
 * 
 */
public class CountConstraint
	extends AbstractModelConstraint {
	
	/*
	 * @see org.eclipse.emf.validation.AbstractModelConstraint#
	 * 	validate(org.eclipse.emf.validation.IValidationContext)
	 */
	public IStatus validate (IValidationContext ctx) {
		// Only clears the needs-validation flag. Success is returned for any target.
		EObject eObj = ctx.getTarget();
		
		ValidationHelper valHelper = ValidationHelper.getInstance();
		
		valHelper.setNeedsValidation(eObj,false);
		
		return ctx.createSuccessStatus();
	}
}
