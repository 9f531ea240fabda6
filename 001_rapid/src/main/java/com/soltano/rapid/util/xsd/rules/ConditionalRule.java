package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RConditional;
import com.soltano.rapid.util.xsd.XSDManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * A conditional delivers what its data-out map gathers from the true and false branches.
 */
public class ConditionalRule extends DefaultActivityRule {

	public boolean supports(EObject s) {
		return s instanceof RConditional;
	}

	public Document generateOutboundXSD(EObject s, IProgressMonitor m) {
		// Unlike the base rule, the outbound schema is not the pass-through of the inputs but that
		// of the data-out map.
		return XSDManager.getInstance().getOutboundXSD(((RConditional) s).getDataOut(), m);
	}
}
