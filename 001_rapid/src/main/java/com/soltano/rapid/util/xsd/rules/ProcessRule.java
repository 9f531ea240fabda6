package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RProcess;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * Implementation of {@link _IRAPIDGeneratorRule} for a PROCESS.
 * <p>
 * The behaviour of the <code>generateInboundXSD</code>, <code>generateOutboundXSD</code> 
 * and <code>generateParameterXSD</code> methods are overridden.
 * <p>
 * For all of these methods the result of the default implementation is returned.
 *
 */
public class ProcessRule extends DefaultActivityRule {
	
	/**
	 * Overrides the default implementation.
	 */
	@Override
	public Document generateInboundXSD(EObject root, IProgressMonitor monitor) {
		// This only delegates to the default; the override changes no behaviour.
		return super.generateInboundXSD(root, monitor);
	}
	
	/**
	 * Overrides the default implementation.
	 */
	@Override
	public Document generateOutboundXSD(EObject root, IProgressMonitor monitor) {
		return super.generateOutboundXSD(root, monitor);
	}
	
	/**
	 * Overrides the default implementation.
	 */
	@Override
	public Document generateParameterXSD(EObject root, IProgressMonitor monitor) {
		return super.generateParameterXSD(root, monitor);
	}
	
	/**
	 * Only RProcess roots are matched; which rule wins when several support a root depends on the
	 * caller's rule order.
	 */
	@Override
	public boolean supports(EObject root) {
		return (root instanceof RProcess);
	}

}
