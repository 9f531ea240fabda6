/*
 * Matches invokes of the get-UI-property activity type and gives them only an outbound schema.
 * UIPropertyXMLGenerator writes that schema as text from the invoke, and XSDHelper parses it. The
 * authentication, inbound and parameter schemas are all null.
 */
package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.generators.UIPropertyXMLGenerator;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

public class GetUIPropertyRule extends DefaultActivityRule {
	
	public GetUIPropertyRule() {
	}
	
	public boolean supports(EObject s) {		
		if (s instanceof RInvoke) {
			RInvoke invoke = (RInvoke)s;
			String value = invoke.getActivityType();
			return value != null && value.equals("get_ui_property_invoke");
		}
		
		return false;
	}
	
	public Document generateOutboundXSD(EObject s, IProgressMonitor m) {
		Document xml = null;
		XSDHelper helper;
		UIPropertyXMLGenerator generator;
		
		try {
			helper = XSDHelper.getInstance();
			generator = new UIPropertyXMLGenerator();
			
			RInvoke invoke = (RInvoke)s;
			
			// Without an operation there is nothing to describe, so the result stays null. An
			// IOException during generation or parsing is printed and also yields null.
			if (invoke.getOperation() != null) {
				String temp = generator.createXML(invoke);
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
