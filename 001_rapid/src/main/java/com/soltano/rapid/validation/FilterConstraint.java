package com.soltano.rapid.validation;

import com.soltano.rapid.RExpression;
import com.soltano.rapid.RFilter;
import com.soltano.rapid.RInputExpression;
import com.soltano.rapid.RRELExpression;
import com.soltano.rapid.RSimpleValueExpression;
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
 * This constraint is responsible for validating that the 
 * constraints specified on an instance of <code> RFilter</code>
 * are at the appropriate type and on valid elements against 
 * the current schema.
 * 
 */
public class FilterConstraint extends AbstractModelConstraint {
	/*
	 * @see org.eclipse.emf.validation.AbstractModelConstraint#
	 * 	validate(org.eclipse.emf.validation.IValidationContext)
	 */
	public IStatus validate(IValidationContext ctx) {
		EObject eObj = ctx.getTarget();
			
		if(eObj instanceof RFilter) {
			RFilter filter = (RFilter)eObj;
			ValidationHelper valHelper = ValidationHelper.getInstance();
			XSDManager xsdManager = XSDManager.getInstance();
			
			Document doc = xsdManager.getInboundXSD(
					filter,
					new NullProgressMonitor());
			
			valHelper.setStale(filter, false);
			valHelper.setIncomplete(filter, false);
			
			EList<RExpression> expressions = 
				filter.getExpression();
			// An empty expression list means incomplete, and no stale check is made.
			if(expressions.isEmpty()) {
				valHelper.setIncomplete(filter, true);
			}
			else {
				for(Iterator iter = expressions.iterator();
					iter.hasNext();) {
					
					// Expressions are assumed to be RRELExpression. A different subtype raises
					// ClassCastException.
					RRELExpression current = 
						(RRELExpression)iter.next();
					
					RExpression left = current.getLeft();
					RExpression right = current.getRight();
					
					// Unlike the conditional check, the loop visits every expression. It can set
					// both incomplete and stale, and it reports completeness even when no schema
					// is available.
					boolean isIncomplete = isIncomplete(left);
					boolean isRightIncomplete = isIncomplete(right);
					
					if(isIncomplete || isRightIncomplete) {
						valHelper.setIncomplete(filter, true);
					}
					if(doc != null) {
					
						boolean isStale = isStale(left, doc);
						boolean isRightStale = isStale(right, doc);
						
						if(isStale || isRightStale) {												
							valHelper.setStale(filter, true);
						}
					}
				}
			}
		
			ctx.skipCurrentConstraintFor(filter);
		}
		
		return ctx.createSuccessStatus();
	}

	/**
	 * <p>This method determines if a simple expression has 
	 * been incompletely configured.</p>
	 * <p>A simple expression is incompletely configured if 
	 * it doesn't have a specified type.</p>
	 *
	 * @param expression A expression to check for incomplete
	 * 	configuration.
	 * @return true if an expression is incompletly configured.
	 */
	private boolean isIncomplete(RExpression expression) {
		// An input or simple-value expression without a type is incomplete. Other expression kinds
		// are never incomplete.
		if(expression instanceof RInputExpression) {
			if( ((RInputExpression)expression).getType() == null)
				return true;
		}
		else if(expression instanceof RSimpleValueExpression) {
			if(((RSimpleValueExpression)expression).getType() == null)
				return true;
		}
		return false;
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
		// Non-input expressions reference no schema path, so they are never stale.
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
