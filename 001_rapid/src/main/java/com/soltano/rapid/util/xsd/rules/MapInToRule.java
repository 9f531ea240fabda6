/*
 * Matches RMapInTo objects and gives them the inbound schema of the activity that contains them,
 * looked up through XSDManager. The cast expects that container to be an RAbstractActivity.
 */
package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RMapInTo;
import com.soltano.rapid.util.xsd.XSDManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

public class MapInToRule extends DefaultActivityRule {
	
	public MapInToRule() {
	}
	
	public boolean supports(EObject s) {
		return s instanceof RMapInTo;
	}
	
	public Document generateInboundXSD(EObject s, IProgressMonitor m) {
		Document xml = null;
		RAbstractActivity container = (RAbstractActivity)s.eContainer();
		XSDManager manager = XSDManager.getInstance();
		xml = manager.getInboundXSD(container, m);
		return xml;
	}

}
