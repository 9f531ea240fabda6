package com.soltano.rapid.validation;

import com.soltano.rapid.RAggregateData;
import com.soltano.rapid.RConcat;
import com.soltano.rapid.RTransform;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;
import org.jdom.Document;
import org.jdom.Element;

/**
 * This constraint is responsible for ensuring that the pathes
 * entered in the Aggregate activity are still valid agsint the 
 * schema presented by the outbound port on the immediately
 * preceeding activity.
 * 
 */
public class AggregateConstraint extends AbstractModelConstraint {
	
	/**
	 * @see org.eclipse.emf.validation.AbstractConstraint#
	 * 	validate(org.eclipse.emf.validation.IValidationContext)
	 */
	public IStatus validate(IValidationContext ctx) {
		// The validate result is always success. The outcome goes into the stale and incomplete
		// flags through ValidationHelper instead.
		EObject eObj = ctx.getTarget();			
		
		if(eObj instanceof RAggregateData) {
			RAggregateData ag = (RAggregateData)eObj;
			EList<RTransform> currentRTransforms = ag.getTransforms();
			
			ValidationHelper valHelper = ValidationHelper.getInstance();
			XSDManager xsdManager = XSDManager.getInstance();
			XSDHelper xsdHelper = XSDHelper.getInstance();
			
			Document incomingXSD = xsdManager.getInboundXSD(
					ag,
					new NullProgressMonitor());
			
			// Both flags are cleared before checking, so a problem fixed since the last pass no
			// longer shows. Incomplete is only cleared here and never set.
			valHelper.setStale(ag, false);
			valHelper.setIncomplete(ag, false);
			
			// Without an inbound schema no path can be checked, so the activity stays not stale.
			if(incomingXSD != null) {
				
				Element rootElement = incomingXSD.getRootElement();
				for(Iterator iter = currentRTransforms.iterator(); iter.hasNext();) {
					RTransform trans = (RTransform)iter.next();
					
					// Assumes every transform of an aggregate is an RConcat. Any other RTransform
					// raises ClassCastException.
					String sourcePath = ((RConcat)trans).getSourcePath();
					Element sourceElement = xsdHelper.findElement(
							incomingXSD, 
							sourcePath);
					
					// The direct lookup is tried first. The brute-force search under the root is
					// only the fallback when the path is not found directly.
					if(sourceElement == null && rootElement != null)
					{
						sourceElement = xsdHelper.findElementBruteForce(rootElement, sourcePath);
					}
					
					// A match that does not sit beneath the schema root also counts as stale. The
					// loop goes on after a stale hit, so every transform is looked up.
					if(sourceElement == null || !rootElement.isAncestor(sourceElement)) {
						valHelper.setStale(ag, true);
					}
				}
			}
						
			/*
			 * We think we have already validated the aggregate activity,
			 * so we tell EMF to stop validating.
			 */
			ctx.skipCurrentConstraintFor(ag);			
		}		
		return ctx.createSuccessStatus();
	}
}
