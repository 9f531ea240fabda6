/*
 * Matches set-UI-property invokes whose target type and operation equal the strings tested in
 * supports. Their parameter schema is built as fixed text: an element named after the activity
 * alias, holding a repeatable operation element (maxOccurs unbounded) with string location and
 * icon elements. The inbound schema is that same document.
 */
package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RType;
import com.soltano.rapid.impl.RIOInvocationImpl;
import com.soltano.rapid.util.xsd.XSDHelper;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

public class GMapOverlaysRule extends DefaultRule {

	public GMapOverlaysRule() {
	}
	
	/**
	 * The checks run in order: activity type (called with equals, so expected non-null), then a
	 * non-null target, then a non-null type, then both names.
	 */
	public boolean supports(EObject s) {
		if (s instanceof RInvoke) {
			RInvoke activity = (RInvoke)s;
			if (activity.getActivityType().equals("set_ui_property_invoke")) {
				RIOInvocationImpl invocation = (RIOInvocationImpl)activity.getTarget();
				if (invocation != null) {
					RType type = invocation.getTarget().getType();
					if (type != null) {
						String type_name = type.getMetaClass();
						String op_name = activity.getOperation();
						return (type_name != null && type_name.equals("G:GMap2")) && (op_name != null && op_name.equals("g:overlays"));
					}
				}
			}
		}
		
		return false;
	}
	
	public Document generateParameterXSD(EObject s, IProgressMonitor m) {
		
		XSDHelper helper = XSDHelper.getInstance();
		StringBuilder builder = new StringBuilder();
		RInvoke activity = (RInvoke)s;
		
		builder.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>");
		builder.append("<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">");
		// The alias is written into the name attribute as it is, with no escaping.
		builder.append("<xs:element name=\"" + activity.getAlias() + "\">");
		
		builder.append("\t<xs:element name=\"g:overlays\" maxOccurs=\"unbounded\">"); 
		builder.append("\t\t\t<xs:element name=\"location\" type=\"xs:string\"/>");		
		builder.append("\t\t\t<xs:element name=\"icon\" type=\"xs:string\"/>");		
		builder.append("\t</xs:element>");		
		
		builder.append("</xs:element>");		
		builder.append("</xs:schema>");
		
		Document xml;
		try {
			// Unlike the center rule, a parse failure is not printed; the method just returns
			// null.
			xml = helper.createDocument(builder.toString());
		} catch (IOException e) {
			xml = null;
		}		

		return xml;
	}
	
	public Document generateInboundXSD(EObject s, IProgressMonitor m) {
		// Reuses the parameter schema, so inbound and parameter data have one shape.
		return this.generateParameterXSD(s, m);
	}
}
