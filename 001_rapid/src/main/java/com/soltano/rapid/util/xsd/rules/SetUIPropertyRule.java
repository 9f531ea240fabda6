package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.generators.UIPropertyXMLGenerator;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * Implementation of {@link _IRAPIDGeneratorRule} for a SET UI PROPERTY INVOKE activity.
 * <p>
 * The <code>generateParameterXSD</code> and <code>generateOutboundXSD</code> 
 * methods have been overridden. The behaviour of all other methods are inherited 
 * by the default <code>_IRAPIDGeneratorRule</code> implementation.
 * <p>
 * The result of <code>generateParameterXSD</code> is an XML Schema generated 
 * from the SET UI PROPERTY INVOKE activity. 
 * <p> 
 * If there is an error, the stack trace is printed and <code>null</code> is 
 * returned for the Document containing the XML Schema.
 * 
 *
 */
public class SetUIPropertyRule extends DefaultActivityRule {

	/**
	 * Overrides the default implementation.
	 * <p>
	 * Returns an XML Schema generated from the given SET UI PROPERTY INVOKE 
	 * activity, or <code>null</code> if the activity has no operation.
	 * 
	 * @return a Document containing an XML Schema for the parameters of the 
	 * given SET UI PROPERTY INVOKE activity
	 */
	@Override
	public Document generateParameterXSD(EObject root, IProgressMonitor monitor) {
		
		Document parameterXSD = null;
		
		try {
			
			XSDHelper xsdHelper = XSDHelper.getInstance();
			
			UIPropertyXMLGenerator xmlGenerator = new UIPropertyXMLGenerator();
			RInvoke input = (RInvoke)root;
			
			// Without an operation no schema is produced and null is returned.
			if (input.getOperation() != null)
				parameterXSD = xsdHelper.createDocument(xmlGenerator.createXML(input));
		} catch (IOException e) {
			// Only IOException is caught; a ClassCastException from a non-RInvoke root still
			// propagates.
			e.printStackTrace(); // TODO fix this
		}
		
		return parameterXSD;
		
	}
	
	/**
	 * Overrides the default implementation.
	 * <p>
	 * Returns null.
	 */
	@Override
	public Document generateOutboundXSD(EObject root, IProgressMonitor monitor) {
		// This activity never exposes an outbound schema, whatever the default would produce.
		return null;
	}
	
	/**
	 * Overrides the default implementation.
	 * <p>
	 * Returns true if and only if the given root is instance of RInvoke and 
	 * is one of the types SET UI PROPERTY INVOKE.
	 */
	@Override
	public boolean supports(EObject root) {
		
		if (root instanceof RInvoke) {
			
			RInvoke invokeActivity = (RInvoke)root;
			String activityType = invokeActivity.getActivityType();
			
			if ((activityType != null) && activityType.equals("set_ui_property_invoke"))
				return true;
			else
				return false;
			
		} else 
			return false;
		
	}

}
