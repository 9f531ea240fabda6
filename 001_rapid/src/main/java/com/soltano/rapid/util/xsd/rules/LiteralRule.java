/*
 * Matches invokes whose activity type is the literal type. Their outbound schema is parsed from
 * text that LiteralXSDGenerator produces for the invoke. The other schemas come from the inherited
 * rule.
 */
package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RLiteral;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.generators.LiteralXSDGenerator;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

public class LiteralRule extends DefaultActivityRule {

	public LiteralRule() {
		
	}
	
	public boolean supports(EObject s) {		
		if (s instanceof RInvoke) {
			RInvoke invoke = (RInvoke)s;
			String value = invoke.getActivityType();
			return value != null && value.equals("literal_invoke");
		}
		
		return false;
	}
	
	public Document generateOutboundXSD(EObject s, IProgressMonitor m) {
		Document xml = null;
		RInvoke invoke = (RInvoke)s;
		// The cast expects the target to be an RLiteral. A null target skips generation, so the
		// result stays null.
		RLiteral literal = (RLiteral)invoke.getTarget();
		XSDHelper helper;
		LiteralXSDGenerator generator;
		
		generator = new LiteralXSDGenerator();
		helper = XSDHelper.getInstance();
		
		try {
			if (literal != null) {
				String temp = generator.createXML(invoke);
				// An IOException from generation or parsing is printed, and null is returned.
				xml = helper.createDocument(temp);	
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return xml;
	}	
}
