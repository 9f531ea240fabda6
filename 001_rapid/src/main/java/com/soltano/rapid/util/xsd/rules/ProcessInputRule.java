package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.util.xsd.XSDManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * Implementation of {@link _IRAPIDGeneratorRule} for a PROCESS INPUT activity.
 * <p>
 * The behaviour of the <code>generateOutboundXSD</code> method is overridden.
 * <p>
 * For <code>generateOutboundXSD</code> the inbound XML Schema of the 
 * USAGE of the PROCESS in which the PROCESS INPUT is placed is returned.
 *
 */
public class ProcessInputRule extends ConcreteOutputRule {

	/**
	 * Overrides the default implementation.
	 * <p>
	 * An XML Schema for the PROCESS INPUT is given by the inbound XML Schema 
	 * of the USAGE of the PROCESS in which the given PROCESS INPUT is contained.
	 * 
	 * @return a Document containing the XML Schema for the given PROCESS INPUT
	 */
	@Override
	public Document generateOutboundXSD(EObject root, IProgressMonitor monitor) {
		
		RProcessInput processInput = (RProcessInput)root;
		
		XSDManager xsdManager = XSDManager.getInstance();
		
		// The container is taken to be the PROCESS; supports() has already rejected a null
		// container.
		EObject processObject = processInput.eContainer();
		ForEachProcessUsageCrossReferencer processUsageReferencer = new ForEachProcessUsageCrossReferencer(processObject);
		// supports() guarantees a non-null USAGE, so calling this directly on an unsupported root
		// can pass null to getInboundXSD.
		EObject processUsage = (EObject)processUsageReferencer.get();
		
		// The caller's monitor is ignored here; progress and cancellation are not forwarded.
		Document inboundXSD = xsdManager.getInboundXSD((com.soltano.rapid.RAbstractActivity)processUsage, (IProgressMonitor)new NullProgressMonitor());

		return inboundXSD;
		
	}
	
	/**
	 * Overrides the default implementation.
	 * <p>
	 * Returns true if and only if the given root is instance of RProcessInput, 
	 * is contained in a PROCESS and that PROCESS has a USAGE.
	 */
	@Override
	public boolean supports(EObject root) {
		
		if (root instanceof RProcessInput) {
			EObject processObject = root.eContainer();
			if (processObject == null)
				return false;
			
			// The same cross-reference lookup runs again in generateOutboundXSD, so a USAGE found
			// here is looked up twice.
			ForEachProcessUsageCrossReferencer processUsageReferencer = new ForEachProcessUsageCrossReferencer(processObject);
			EObject processUsage = (EObject)processUsageReferencer.get();
			if (processUsage == null)
				return false;
			else
				return true;
		}
		
		return false;
		
	}

}
