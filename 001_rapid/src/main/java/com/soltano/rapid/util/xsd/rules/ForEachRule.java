/*
 * Handles RForEach activities. The outbound schema is the inbound schema of the for-each's
 * process, cloned, with its first top-level xs:element set to maxOccurs unbounded, so one item
 * schema describes a repeated list.
 */
package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RForEach;
import com.soltano.rapid.util.xsd.XSDManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

public class ForEachRule extends DefaultActivityRule {
	
	public boolean supports(EObject s) {
		return s instanceof RForEach;
	}

	public Document generateOutboundXSD(EObject s, IProgressMonitor m) {
		RForEach foreach = (RForEach)s;
		Document xml = null;
		Element root;

		XSDManager manager = XSDManager.getInstance();
		xml = manager.getInboundXSD(foreach.getProcess(), m);

		if (xml != null) {
			// allow multiple occurrence
			xml = (Document)xml.clone();
			root = xml.getRootElement();
			Namespace namespace = root.getNamespace();
			Element element = root.getChild("element", namespace);
			element.setAttribute("maxOccurs", "unbounded");
		}
		return xml;
	}

}
