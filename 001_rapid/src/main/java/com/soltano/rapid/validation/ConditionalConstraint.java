package com.soltano.rapid.validation;

import com.soltano.rapid.RConditional;
import com.soltano.rapid.RExpression;
import com.soltano.rapid.RInputExpression;
import com.soltano.rapid.RRELExpression;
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
 * This class describes the EMF validation "Live" constraint for
 * the Conditional flow element.  It is used to confirm that the 
 * constraints set by the user are valid (ie. All elements that 
 * will be evaluated exist in the current schema).
 * 
 */
public class ConditionalConstraint extends AbstractModelConstraint {
	/*
	 * @see org.eclipse.emf.validation.AbstractModelConstraint#
	 * 	validate(org.eclipse.emf.validation.IValidationContext)
	 */
	public IStatus validate(IValidationContext ctx) {
		EObject eObj = ctx.getTarget();
			
		// Targets other than RConditional pass through as success without touching any flag.
		if(eObj instanceof RConditional) {
			RConditional conditional = (RConditional)eObj;
			ValidationHelper valHelper = ValidationHelper.getInstance();
			XSDManager xsdManager = XSDManager.getInstance();
			
			Document doc = xsdManager.getInboundXSD(
					conditional,
					new NullProgressMonitor());
			
			// Resets stale and incomplete so that earlier results do not persist between
			// validation passes.
			valHelper.setStale(conditional, false);
			valHelper.setIncomplete(conditional, false);
			
			EList<RExpression> expressions = 
				conditional.getExpressions();
			// A conditional with no expressions is incomplete. The schema is then not consulted,
			// so it cannot also be marked stale.
			if(expressions.isEmpty()) {
				valHelper.setIncomplete(conditional, true);
			}
			else if(doc != null){
				for(Iterator iter = expressions.iterator();iter.hasNext();) {
					// Every expression is cast to RRELExpression. Any other RExpression raises
					// ClassCastException.
					RRELExpression current = 
						(RRELExpression)iter.next();
					
					RExpression left = current.getLeft();
					RExpression right = current.getRight();
					boolean isStale = isStale(left, doc);
					boolean isRightStale = isStale(right, doc);
					
					// The first stale side is enough to mark the activity, so the loop stops
					// there.
					if(isStale || isRightStale) {												
						valHelper.setStale(conditional, true);
						break;
					}
				}
			}
		
			/*
			 * We think we have already validated the conditional 
			 * activity, so we tell EMF to stop validating.
			 */
			ctx.skipCurrentConstraintFor(conditional);			
		}	
		
		return ctx.createSuccessStatus();
	}
	
	/**
	 * This method determines if a given expression is a simple
	 * expression type and if it's associated path exists within
	 * a given schema
	 * 
	 * @param expression An expression that needs to be checked
	 * 	against the schema.
	 * @param doc the schema that must be fulfilled.
	 * 
	 * @return true if an expression which evaluates a path on
	 * 	the incoming schema is no longer present on the given 
	 * 	schema definition.
	 */	
	private boolean isStale(
			RExpression expression, 
			Document doc) {
			
		XSDHelper xsdHelper = XSDHelper.getInstance();
		
		// Only input expressions reference schema paths. Literal or other expression kinds are
		// never stale.
		if(expression instanceof RInputExpression) {
			String expressionValue = ((RInputExpression)expression).
				getValue();
						
			Element foundElement = xsdHelper.findElement(doc, expressionValue);
			if(foundElement == null) {
				return true;
			}
		}
		return false;
	}
}
