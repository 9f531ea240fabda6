/*
 * Matches invokes of the get-property activity type and builds only their outbound schema. A
 * UIMLPropertyModel is filled from the invoke, PropertyXMLGenerator writes schema text from it,
 * and XSDHelper parses that text. The authentication, inbound and parameter schemas are all null.
 */
package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.properties.uiml.UIMLPropertyModel;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.generators.PropertyXMLGenerator;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

public class GetWidgetPropertyRule extends DefaultActivityRule {
	
	public GetWidgetPropertyRule() {
	}
	
	public boolean supports(EObject s) {		
		if (s instanceof RInvoke) {
			RInvoke invoke = (RInvoke)s;
			String value = invoke.getActivityType();
			return value != null && value.equals("get_property_invoke");
		}
		
		return false;
	}
	
	public Document generateOutboundXSD(EObject s, IProgressMonitor m) {
		Document xml = null;
		XSDHelper helper;
		PropertyXMLGenerator generator;
		
		try {
			helper = XSDHelper.getInstance();
			generator = new PropertyXMLGenerator();
			
			RInvoke get_property_invoke = (RInvoke)s;
			
			UIMLPropertyModel model = new UIMLPropertyModel();
			// The model is given the invoke before its widget id is read below.
			model.setInput(get_property_invoke);
			
			// A missing widget id leaves the result null. An IOException during generation or
			// parsing is printed and also leaves it null.
			if (model.getWidgetId() != null) {
				String temp = generator.createXML(model);
				xml = helper.createDocument(temp);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return xml;
	}

	public Document generateAuthenticationXSD(EObject s, IProgressMonitor m) {
		return null;
	}

	public Document generateInboundXSD(EObject s, IProgressMonitor m) {
		return null;
	}

	public Document generateParameterXSD(EObject s, IProgressMonitor m) {
		return null;
	}
}
