package com.soltano.rapid.validation;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInput;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;

/**
 * <p>
 * <code>InputConnectedConstraint</code> is a <code>EMF</code>
 * live evaluation constraint. It is used to ensure that all of
 * the inputs on an activity have at least one connection.
 * </p>
 * 
 */
public class InputConnectedConstraint
	extends AbstractModelConstraint {
	private static final String NO_INPUT_CONNECTION =
		"input not connected";
	
	/*
	 * @see org.eclipse.emf.validation.AbstractModelConstraint#
	 * 	validate(org.eclipse.emf.validation.IValidationContext)
	 */
	public IStatus validate (IValidationContext ctx) {
		EObject eObj = ctx.getTarget();
		
		if(eObj instanceof RAbstractActivity) {
			RAbstractActivity activity = 
				(RAbstractActivity)eObj;
			
			ValidationHelper valHelper = ValidationHelper.getInstance();
			
			EList<RInput> activityInputs =
				activity.getActivityInputs();
			
			// Cleared first so that connecting the missing input clears the flag on the next pass.
			// One unconnected input is enough to set it.
			valHelper.setNeedsInputs(eObj,false);
				
			for (Iterator iter = activityInputs.iterator(); iter.hasNext(); ) {
				RInput input = (RInput)iter.next();
				
				EList connections = input.getConnections();
				if(connections.isEmpty()) {					
					valHelper.setNeedsInputs(eObj,true);
					break;
				}			
			}
		}		
		return ctx.createSuccessStatus();		
	}
}
