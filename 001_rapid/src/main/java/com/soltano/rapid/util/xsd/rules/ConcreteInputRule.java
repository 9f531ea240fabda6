package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConcreteInput;
import com.soltano.rapid.RInput;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.Collections;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * An input carries what the outputs connected to it deliver, and asks for the parameters of the
 * activity that owns it.
 */
public class ConcreteInputRule extends DefaultRule {

	public boolean supports(EObject s) {
		return s instanceof RConcreteInput;
	}

	public Document generateInboundXSD(EObject s, IProgressMonitor m) {
		// The single input is wrapped in a list so it joins outbound schemas the same way an
		// activity's inputs do.
		return aggregateInboundSchema(Collections.<RInput>singletonList((RConcreteInput) s), m);
	}

	public Document generateOutboundXSD(EObject s, IProgressMonitor m) {
		// An input passes on what reaches it, so outbound equals inbound.
		return generateInboundXSD(s, m);
	}

	public Document generateParameterXSD(EObject s, IProgressMonitor m) {
		// The input's container must be an activity; the parameter schema is that activity's.
		return XSDManager.getInstance().getParameterXSD((RAbstractActivity) s.eContainer(), m);
	}
}
