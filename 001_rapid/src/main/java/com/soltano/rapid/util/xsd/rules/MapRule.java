package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMap;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.XSDManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * Implementation of {@link _IRAPIDGeneratorRule} for a MAP activity.
 * <p>
 * The behaviour of the <code>generateOutboundXSD</code> method is overridden.
 * <p>
 * For <code>generateOutboundXSD</code>, the mapping transforms are applied 
 * to the parameter schema and the outbound schema of the MAP activity.
 * The document containing the resulting schema is returned.
 *
 */
public class MapRule extends DefaultActivityRule {

	/**
	 * Overrides the default implementation.
	 * <p>
	 * The mapping transforms defined on the given RMap are applied to the 
	 * result of {@link XSDManager#getParameterXSD(ROutput, IProgressMonitor)} for the 
	 * first output and the outbound XSD of the first input.
	 * <p>
	 * If the activity has no inputs or no outputs, or either schema is missing, 
	 * <code>null</code> is returned.
	 * 
	 * @return a document containing the resulting XML Schema for the MAP activity
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Document generateOutboundXSD(EObject root, IProgressMonitor monitor) {

		// Stays null unless both an input and an output exist and both schemas are found, so
		// callers must handle a null result.
		Document outboundXSD = null;
		
		RAbstractActivity sourceActivity = (RAbstractActivity)root;
		
		EList<ROutput> outputs = sourceActivity.getActivityOutputs();
		EList<RInput> inputs = sourceActivity.getActivityInputs();
		
		XSDManager xsdManager = XSDManager.getInstance();
		XSDHelper xsdHelper = XSDHelper.getInstance();
		
		// Only the first input and first output are used; any further ones are ignored.
		if (!inputs.isEmpty() && !outputs.isEmpty()) {
		
			ROutput firstOutput = (ROutput)outputs.get(0);
			RInput firstInput = (RInput)inputs.get(0);
			
			// The cast assumes supports() admitted this root, so a non-RMap root throws
			// ClassCastException here.
			EList mappingTransforms = ((RMap)root).getAdds();
			
			Document mapParameterXSD = xsdManager.getParameterXSD(firstOutput, monitor);
			Document mapOutboundXSD = xsdManager.getOutboundXSD(firstInput, monitor);
			
			// The transforms are applied only when both schemas are present; if either is null the
			// method returns null.
			if ((mapParameterXSD != null) && (mapOutboundXSD != null))
				outboundXSD = xsdHelper.applyMappingTransforms(mappingTransforms, mapParameterXSD, mapOutboundXSD);
			
		}
		
		return outboundXSD;
		
	}
	
	/**
	 * Overrides the default implementation.
	 * <p>
	 * Returns true if and only if the given root is instance of RMap.
	 */
	@Override
	public boolean supports(EObject root) {
		return (root instanceof RMap);
	}

}
