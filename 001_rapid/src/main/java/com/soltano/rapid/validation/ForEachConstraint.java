/*
 * Checks the operation path of a for-each activity. A null path marks the activity incomplete, and
 * a path the inbound schema does not contain marks it stale. Both flags are reset first so each
 * run recomputes them, and the returned status is always success.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RForEach;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.XSDManager;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;
import org.jdom.Document;
import org.jdom.Element;

/**
 * This constraint is responsible for ensuring that the Operation 
 * Path entered into the ForEach constraint is still valid against
 * the incoming schema present on the  immediately preceeding 
 * activity.
 * 
 */
public class ForEachConstraint extends AbstractModelConstraint {
	/**
	 * @see org.eclipse.emf.validation.AbstractModelConstraint#
	 * 	validate(org.eclipse.emf.validation.IValidationContext)
	 */
	public IStatus validate(IValidationContext ctx) {
		EObject eObj = ctx.getTarget();
		
		if ( eObj instanceof RForEach) {
			RForEach forEach = (RForEach)eObj;
			
			ValidationHelper valHelper = ValidationHelper.getInstance();
			XSDManager xsdManager = XSDManager.getInstance();
			XSDHelper xsdHelper = XSDHelper.getInstance();
			
			// A null schema leaves a non-null path unmarked, since staleness can only be judged
			// against a schema.
			Document incomingXSD = xsdManager.getInboundXSD(
					forEach,
					new NullProgressMonitor());
			
			valHelper.setStale(forEach, false);
			valHelper.setIncomplete(forEach, false);
			
			String operationPath = forEach.getOperationPath();
			// Only null counts as missing, so an empty string goes on to the schema lookup.
			if (operationPath == null) {
				valHelper.setIncomplete(forEach, true);
			}
			else if (incomingXSD != null) {
				Element sourceElement = xsdHelper.findElement(
					incomingXSD, 
					operationPath);
					
				if(sourceElement == null) {
					valHelper.setStale(forEach, true);
				}
			}
			
			// Stops EMF from running this constraint again for this activity in the same
			// validation.
			ctx.skipCurrentConstraintFor(forEach);
		}
		
		return ctx.createSuccessStatus();
	}
}
