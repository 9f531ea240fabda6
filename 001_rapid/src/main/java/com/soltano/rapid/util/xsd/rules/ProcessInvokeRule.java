package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.util.xsd.XSDManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * Implementation of {@link _IRAPIDGeneratorRule} for a PROCESS INVOKE activity.
 * <p>
 * The behaviour of the <code>generateInboundXSD</code>, <code>generateOutboundXSD</code>, 
 * and <code>generateParameterXSD</code> methods are overridden.
 * <p>
 * For all of these methods the corresponding XML Schema of the PROCESS to which 
 * this PROCESS INVOKE is associated is returned.
 * <p>
 * If the PROCESS INVOKE activity is not associated to any PROCESS, then <code>null
 * </code> is returned.
 *
 */
public class ProcessInvokeRule extends DefaultActivityRule {

	/**
	 * Overrides the default implementation.
	 * <p>
	 * An XML Schema for the PROCESS INVOKE acitivty is given by the inbound 
	 * XML Schema of the PROCESS with which the given PROCESS INVOKE activity 
	 * is associated.
	 * 
	 * @return a Document containing the XML Schema for the PROCESS INVOKE activity
	 */
	@Override
	public Document generateInboundXSD(EObject root, IProgressMonitor monitor) {
		
		RInvoke invokeActivity = (RInvoke)root;
		
		// A null target returns null rather than throwing, so an unbound invoke yields no schema.
		if (invokeActivity.getTarget() == null)
			return null;
		
		XSDManager xsdManager = XSDManager.getInstance();
		// The target is cast to RProcess; a target of another type throws ClassCastException.
		Document invokeParameterXSD = xsdManager.getInboundXSD((RProcess)invokeActivity.getTarget(), monitor);
		
		return invokeParameterXSD;
		
	}
	
	/**
	 * Overrides the default implementation.
	 * <p>
	 * An XML Schema for the PROCESS INVOKE acitivty is given by the outbound 
	 * XML Schema of the PROCESS with which the given PROCESS INVOKE activity 
	 * is associated.
	 * 
	 * @return a Document containing the XML Schema for the PROCESS INVOKE activity
	 */
	@Override
	public Document generateOutboundXSD(EObject root, IProgressMonitor monitor) {
		
		RInvoke invokeActivity = (RInvoke)root;
		
		if (invokeActivity.getTarget() == null)
			return null;
		
		XSDManager xsdManager = XSDManager.getInstance();
		// The outbound schema of the invoke is the invoked PROCESS's outbound schema, passed
		// through unchanged.
		Document invokeParameterXSD = xsdManager.getOutboundXSD((RProcess)invokeActivity.getTarget(), monitor);
		
		return invokeParameterXSD;
		
	}
	
	/**
	 * Overrides the default implementation.
	 * <p>
	 * An XML Schema for the PROCESS INVOKE acitivty is given by the parameter 
	 * XML Schema of the PROCESS with which the given PROCESS INVOKE activity 
	 * is associated.
	 * 
	 * @return a Document containing the XML Schema for the PROCESS INVOKE activity
	 */
	@Override
	public Document generateParameterXSD(EObject root, IProgressMonitor monitor) {
		
		RInvoke invokeActivity = (RInvoke)root;
		
		if (invokeActivity.getTarget() == null)
			return null;
		
		XSDManager xsdManager = XSDManager.getInstance();
		// The parameter schema likewise comes from the target PROCESS, so an invoke and its
		// process always share these schemas.
		Document invokeParameterXSD = xsdManager.getParameterXSD((RProcess)invokeActivity.getTarget(), monitor);
		
		return invokeParameterXSD;
		
	}
	
	/**
	 * Overrides the default implementation.
	 * <p>
	 * Returns true if and only if the given root is instance of RInvoke and 
	 * its activity type is "process_invoke".
	 */
	@Override
	public boolean supports(EObject root) {
		
		if (!(root instanceof RInvoke))
			return false;
		
		String type = ((RInvoke)root).getActivityType();
		// The constant comes first in the comparison, so a null activity type returns false
		// instead of throwing.
		if (!"process_invoke".equals(type))
			return false;
		else
			return true;
		
	}

}
