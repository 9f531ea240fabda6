package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConcreteOutput;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.Collections;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * An output delivers the outbound schema of the activity that owns it, and asks for what the
 * inputs connected to it need.
 */
public class ConcreteOutputRule extends DefaultRule {

	public boolean supports(EObject s) {
		return s instanceof RConcreteOutput;
	}

	public Document generateOutboundXSD(EObject s, IProgressMonitor m) {
		// The output's container must be an activity; its outbound schema is what the output
		// delivers.
		return XSDManager.getInstance().getOutboundXSD((RAbstractActivity) s.eContainer(), m);
	}

	public Document generateParameterXSD(EObject s, IProgressMonitor m) {
		// The single output is wrapped in a list so it gathers what connected inputs ask for the
		// same way an activity's outputs do.
		return aggregateParameterSchema(Collections.<ROutput>singletonList((RConcreteOutput) s), m);
	}

	/**
	 * The authentication schema is gathered the same way as the parameter schema.
	 */
	public Document generateAuthenticationXSD(EObject s, IProgressMonitor m) {
		return aggregateAuthenticationSchema(Collections.<ROutput>singletonList((RConcreteOutput) s), m);
	}
}
