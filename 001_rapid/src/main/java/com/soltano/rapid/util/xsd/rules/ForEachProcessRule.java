/*
 * Describes schemas for a process that some RForEach refers to as its process. supports looks up
 * that RForEach through ForEachProcessUsageCrossReferencer, either for the process itself or for a
 * process input's container. The outbound schema is the for-each's inbound schema narrowed to a
 * single occurrence. The inbound schema merges the outbound schemas of the activities connected to
 * the process's first output.
 */
package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RForEach;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RProcessOutput;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;

public class ForEachProcessRule extends DefaultActivityRule {
	
	public ForEachProcessRule() {
	}
	
	/**
	 * Both branches need the object's resource and its resource set to be non-null, because the
	 * cross-referencer's constructor reads the resource set; without them the answer is false.
	 */
	public boolean supports(EObject s) {
		if (s instanceof RProcess) {
			Resource r = s.eResource();
			if (r != null && r.getResourceSet() != null) {
				RForEach foreach = new ForEachProcessUsageCrossReferencer(s).get();				
				if (foreach != null) {
					return true;
				}
				return false;
			}
		} else if (s instanceof RProcessInput && s.eResource() != null && s.eResource().getResourceSet() != null) {
			RForEach foreach = new ForEachProcessUsageCrossReferencer(s.eContainer()).get();
			if (foreach != null) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Finds the for-each for the process, or for an input's container, then clones its inbound
	 * schema so the edits below do not touch the document XSDManager returned. It then sets
	 * maxOccurs to 1 on the chosen element.
	 */
	public Document generateOutboundXSD(EObject s, IProgressMonitor m) {
		
		RForEach foreach;
		
		if (s instanceof RProcess) {
			foreach = new ForEachProcessUsageCrossReferencer(s).get();
		} else {
			foreach = new ForEachProcessUsageCrossReferencer(s.eContainer()).get();
		}
		
		if (foreach == null) {
			return null;
		}
		
		String path = foreach.getOperationPath();
		
		Document xml = null;	
		XSDManager manager = XSDManager.getInstance();
		xml = manager.getInboundXSD(foreach, m);
		if (xml != null) {
			try {
				xml = (Document)xml.clone();
				Element root = xml.getRootElement();
				Namespace namespace = root.getNamespace();

				// When the operation path resolves to an element, that element replaces all of the
				// root's content and becomes its only child. Otherwise the first xs:element child
				// of the root is narrowed. Any exception in either branch makes the method return
				// null.
				if (path != null && XSDHelper.getInstance().findElement(xml, path) != null) {
					Element pathElement = XSDHelper.getInstance().findElement(xml, path);
					root.removeContent();
					root.addContent(pathElement.detach()); // move the selected element up
					pathElement.setAttribute("maxOccurs", "1");
				} else {
					Element element = root.getChild("element", namespace);
					element.setAttribute("maxOccurs", "1");
				}
			} catch (Exception e) {
				return null;
			}
		}
		return xml;
	}
	
	public Document generateInboundXSD(EObject s, IProgressMonitor m) {
		// We actually return the outgoing connections.
		
		RProcess process = (RProcess)s;
		// Only the first activity output is read, and the cast expects it to be an RProcessOutput.
		RProcessOutput output = (RProcessOutput)process.getActivityOutputs().get(0);
		Document xml = null;
				
		if (output.getConnections().isEmpty()) { // no connections yet
			return xml;
		} else { // collect all activities with outgoing connections	going into this output 
			Iterator i = output.getConnections().iterator();
			while (i.hasNext()) {
				RConnection c = (RConnection)i.next();
				ROutput o = c.getOutput();
				if (o != null) {
					RAbstractActivity activity = (RAbstractActivity)o.eContainer();
					try {
						// Each activity's outbound schema is folded into the result by merge. A
						// failure for one connection is printed, and the loop goes on with the
						// document built so far.
						xml = merge(xml, XSDManager.getInstance().getOutboundXSD(activity, m));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return xml;
	}

	/**
	 * Folds dup into root. A null or childless dup leaves root unchanged, and a missing root
	 * starts a fresh schema holding copies of dup's top-level content. Otherwise copies of dup's
	 * top-level content go under the first child of root's root element. Merging A then B gives
	 * A's elements first, with B's elements added inside A's first element.
	 */
	private Document merge(Document root, Document dup) throws Exception {
		if (dup == null || dup.getRootElement() == null || dup.getRootElement().getChildren().isEmpty()) {
			return root;
		}
		if (root == null || root.getRootElement() == null) {
			return createInitialSchema(dup);
		}
		Element subRoot = (Element)root.getRootElement().getChildren().get(0);	// it will always have the root node
		subRoot.addContent(dup.getRootElement().cloneContent());
		return root;
	}

	/**
	 * Parses an empty xs:schema document from text and copies xml's root content into it, so the
	 * new document does not hold xml's own nodes.
	 */
	private Document createInitialSchema(Document xml) throws Exception {
		StringBuilder builder = new StringBuilder();
		builder.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>");
		builder.append("<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">");
		builder.append("</xs:schema>");
		Document root = XSDHelper.getInstance().createDocument(builder.toString());
		root.getRootElement().addContent(xml.getRootElement().cloneContent());
		return root;
	}

}
