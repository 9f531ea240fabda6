/*
 * Checks a data conversion activity against the schema arriving on its inbound port. The activity
 * is marked incomplete when it has no conversions, and stale when some conversion's target path is
 * missing from that schema. Both flags are cleared first, so each run recomputes them from
 * scratch. Other targets get a plain success.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RDataConversion;
import com.soltano.rapid.RDataFormat;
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

public class DataConversionConstraint extends AbstractModelConstraint {
	
	/*
	 * @see org.eclipse.emf.validation.AbstractModelConstraint#
	 * 	validate(org.eclipse.emf.validation.IValidationContext)
	 */
	public IStatus validate(IValidationContext ctx) {
		
		EObject eObj = ctx.getTarget();
		
		if (eObj instanceof RDataConversion) {
			RDataConversion dataConversion = (RDataConversion)eObj;
			ValidationHelper valHelper = ValidationHelper.getInstance();
			XSDManager xsdManager = XSDManager.getInstance();
			XSDHelper xsdHelper = XSDHelper.getInstance();
			
			// When no inbound schema is available, staleness stays false and only completeness is
			// judged.
			Document doc = xsdManager.getInboundXSD(
					dataConversion,
					new NullProgressMonitor());
			
			valHelper.setStale(dataConversion, false);
			valHelper.setIncomplete(dataConversion, false);
			
			EList<RDataFormat> conversions = 
				dataConversion.getConversions();
			// An empty list is marked only incomplete, and staleness is not checked even if a
			// schema exists.
			if (conversions.isEmpty()) {
				valHelper.setIncomplete(dataConversion, true);
			}
			else if (doc != null) {
				for (Iterator iter = conversions.iterator();
					iter.hasNext();) {
					RDataFormat current = (RDataFormat)iter.next();
					
					String expressionValue = current.getTarget();
					
					Element foundElement = xsdHelper.findElement(
							doc,
							expressionValue);
					// One missing target is enough, so the loop stops at the first one.
					if(foundElement == null) {
						valHelper.setStale(dataConversion, true);
						break;
					}
				}
			}
			
			// Tells EMF not to run this constraint again for this activity during the current
			// validation.
			ctx.skipCurrentConstraintFor(dataConversion);
		}
		
		// Success is returned even when flags were set, because problems are reported through the
		// helper flags.
		return ctx.createSuccessStatus();
	}
}
