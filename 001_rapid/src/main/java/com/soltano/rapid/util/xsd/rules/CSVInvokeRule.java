package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.properties.csvinvoke.util.CSVInvokeModel;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * Handles invokes of type csv_invoke; the outbound schema is derived from the CSV source.
 */
public class CSVInvokeRule extends DefaultActivityRule {

	public boolean supports(EObject s) {
		// Only an activity type of exactly csv_invoke is taken; other invokes are left to other
		// rules.
		return s instanceof RInvoke && "csv_invoke".equals(((RInvoke) s).getActivityType());
	}

	public Document generateOutboundXSD(EObject s, IProgressMonitor m) {
		// A fresh model per call, so nothing from an earlier CSV read carries over.
		CSVInvokeModel model = new CSVInvokeModel();
		model.setRInvoke((RInvoke) s);
		// generateXSD reads the CSV itself; getXsd would ask XSDManager, which calls this rule again.
		return model.generateXSD(false);
	}
}
