package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.properties.uiml.UIMLPropertyModel;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.generators.PropertyXMLGenerator;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * Implementation of {@link _IRAPIDGeneratorRule} for a SET PROPERTY INVOKE activity.
 * <p>
 * The <code>generateParameterXSD</code> and <code>generateOutboundXSD</code> 
 * methods have been overridden. The behaviour of all other methods are inherited 
 * by the default <code>_IRAPIDGeneratorRule</code> implementation.
 * <p>
 * The result of <code>generateParameterXSD</code> is an XML Schema generated 
 * from the property model of the SET PROPERTY INVOKE activity. 
 * <p> 
 * If there is an error, the stack trace is printed and <code>null</code> is 
 * returned for the Document containing the XML Schema.
 * 
 *
 */
public class SetWidgetPropertyRule extends DefaultActivityRule {

	/**
	 * Overrides the default implementation.
	 * <p>
	 * Returns an XML Schema generated from the property model of the given 
	 * SET PROPERTY INVOKE activity, or <code>null</code> if no widget is set.
	 * 
	 * @return a Document containing an XML Schema for the parameters of the 
	 * given SET PROPERTY INVOKE activity
	 */
	@Override
	public Document generateParameterXSD(EObject root, IProgressMonitor monitor) {
		
		Document parameterXSD = null;
		
		try {
			
			XSDHelper xsdHelper = XSDHelper.getInstance();
			
			PropertyXMLGenerator xmlGenerator = new PropertyXMLGenerator();
			
			UIMLPropertyModel propertyModel = new UIMLPropertyModel();
			// The model is filled from the invoke before the widget check; a non-RInvoke root
			// throws ClassCastException here.
			propertyModel.setInput((RInvoke)root);
			
			// A model with no widget id yields null, not an empty schema.
			if (propertyModel.getWidgetId() != null)
				parameterXSD = xsdHelper.createDocument(xmlGenerator.createXML(propertyModel));
		} catch (IOException e) {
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
		// Outbound is always null for this activity, which only sets a property.
		return null;
	}
	
	/**
	 * Overrides the default implementation.
	 * <p>
	 * Returns true if and only if the given root is instance of RInvoke and 
	 * is one of the types SET PROPERTY INVOKE.
	 */
	@Override
	public boolean supports(EObject root) {
		
		if (root instanceof RInvoke) {
			
			RInvoke invokeActivity = (RInvoke)root;
			String activityType = invokeActivity.getActivityType();
			
			if ((activityType != null) && activityType.equals("set_property_invoke"))
				return true;
			else
				return false;
			
		} else 
			return false;
		
	}

}
