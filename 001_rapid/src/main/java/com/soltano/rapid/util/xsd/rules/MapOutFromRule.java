/*
 * Matches RMapOutFrom objects. The inbound schema aggregates the outbound schemas of whatever is
 * connected to its inputs, using the inherited helper. The outbound schema folds each input's own
 * inbound schema from XSDManager into one document with XSDHelper.defaultMerge.
 */
package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RInput;
import com.soltano.rapid.RMapOutFrom;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

public class MapOutFromRule extends DefaultActivityRule {
	
	public MapOutFromRule() {
	}
	
	public boolean supports(EObject s) {
		return s instanceof RMapOutFrom;
	}
	
	public Document generateInboundXSD(EObject s, IProgressMonitor m) {
		Document xml = null;
		RMapOutFrom unmatch = (RMapOutFrom)s;
		EList inputs = unmatch.getActivityInputs();
		// The raw EList of activity inputs is handed to a helper that casts each element to
		// RInput.
		xml = aggregateInboundSchema(inputs, m);	
		
		return xml;
	}

	public Document generateOutboundXSD(EObject s, IProgressMonitor m) {
		
		XSDManager manager = XSDManager.getInstance();
		XSDHelper helper = XSDHelper.getInstance();
		
		Document xml = null;
		RMapOutFrom unmatch = (RMapOutFrom)s;
		EList inputs = unmatch.getActivityInputs();
		
		Iterator i = inputs.iterator();
		while (i.hasNext()) {
			RInput input = (RInput)i.next();
			
			// Inputs are merged in list order starting from null, so with no inputs the result is
			// null.
			xml = helper.defaultMerge(xml, manager.getInboundXSD(input, m));
		}
		
		return xml;
	}
}
