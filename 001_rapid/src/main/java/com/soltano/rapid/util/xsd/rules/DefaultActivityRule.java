package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RProcess;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * Rule for any activity no earlier rule takes. The inbound schema joins the outbound schemas
 * connected to the activity's inputs and passes through as the outbound schema; the parameter and
 * authentication schemas are what the activities connected to its outputs ask for.
 * <p>
 * A process gets none of these: its own inputs and outputs face inward, so their connections lead
 * back into the process. Its schemas come from its usage (see ForEachProcessRule).
 */
public class DefaultActivityRule extends DefaultRule {

	public boolean supports(EObject s) {
		return s instanceof RAbstractActivity;
	}

	public Document generateInboundXSD(EObject s, IProgressMonitor m) {
		// A process answers null here, and through generateOutboundXSD its outbound schema is null
		// too.
		if (s instanceof RProcess) {
			return null;
		}
		return aggregateInboundSchema(((RAbstractActivity) s).getActivityInputs(), m);
	}

	public Document generateOutboundXSD(EObject s, IProgressMonitor m) {
		// The outbound schema passes the inbound one through; a rule for an activity that produces
		// its own output overrides only this.
		return generateInboundXSD(s, m);
	}

	public Document generateParameterXSD(EObject s, IProgressMonitor m) {
		if (s instanceof RProcess) {
			return null;
		}
		// Gathered from what the activities connected to the outputs ask for.
		return aggregateParameterSchema(((RAbstractActivity) s).getActivityOutputs(), m);
	}

	public Document generateAuthenticationXSD(EObject s, IProgressMonitor m) {
		if (s instanceof RProcess) {
			return null;
		}
		return aggregateAuthenticationSchema(((RAbstractActivity) s).getActivityOutputs(), m);
	}
}
