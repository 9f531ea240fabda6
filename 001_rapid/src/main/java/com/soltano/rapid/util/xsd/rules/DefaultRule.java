/*
 * Provides the base XSD rule: its four generate methods return null and supports accepts any
 * object, so a subclass overrides only the schemas it produces. The three protected helpers build
 * one combined schema. Each walks every port's connections and asks XSDManager for the schema of
 * the element on the other end. It appends each schema's content as text between one xs:schema
 * open tag and its close tag, then parses the whole string with XSDHelper. An IOException during
 * this is printed and turned into a null result.
 */
package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConcreteInput;
import com.soltano.rapid.RConcreteOutput;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RInput;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.XSDManager;
import com.soltano.rapid.util.xsd.XSDRule;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

public class DefaultRule extends XSDRule {
 
	/**
	 * The open tag is written only once, when the first connected schema is found, and the close
	 * tag is appended only if that happened.
	 */
	public static final String TAG_XML_OPEN = "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">";
	public static final String TAG_XML_CLOSE = "</xs:schema>";
		
	public Document generateAuthenticationXSD(EObject s, IProgressMonitor m) {
		return null;
	}

	public Document generateInboundXSD(EObject s, IProgressMonitor m) {
		return null;
	}

	public Document generateOutboundXSD(EObject s, IProgressMonitor m) {
		return null;
	}

	public Document generateParameterXSD(EObject s, IProgressMonitor m) {
		return null;
	}
	
	/**
	 * Builds an inbound schema from the outbound schemas of the outputs connected to the given
	 * inputs, skipping connections with no output. Two inputs with one connected output each give:
	 * open tag, content of the first schema, content of the second schema, close tag, in list
	 * order.
	 */
	protected Document aggregateInboundSchema(List<RInput> s, IProgressMonitor m) {
		
		XSDManager manager = XSDManager.getInstance();
		XSDHelper helper = XSDHelper.getInstance();
		String root = null;
		
		try {
			Iterator i2 = s.iterator();
			while (i2.hasNext()) {
				RInput o = (RInput)i2.next();
				Iterator i3 = o.getConnections().iterator();
				while (i3.hasNext()) {
					RConnection c = (RConnection)i3.next();
					RConcreteOutput output = c.getOutput();
					if (output != null) {
						Document schema = manager.getOutboundXSD(output, m);
						// Starting root lazily keeps it null when no connection has an output,
						// which also skips the close tag below.
						if (root == null) {
							root = TAG_XML_OPEN;
						}
						root += helper.getContent(schema);	
					}
				}
			}
			if (root != null) {
				root += TAG_XML_CLOSE;
			}
			Document xml = helper.createDocument(root);
			return xml;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
	}
	
	/**
	 * Same aggregation in the opposite direction: for each output, it takes the parameter schema
	 * of every connected concrete input.
	 */
	protected Document aggregateParameterSchema(List<ROutput> os, IProgressMonitor m) {
		
		XSDManager manager = XSDManager.getInstance();
		XSDHelper helper = XSDHelper.getInstance();
		String root = null;
		
		try {
			Iterator i2 = os.iterator();
			while (i2.hasNext()) {
				ROutput o = (ROutput)i2.next();
				Iterator i3 = o.getConnections().iterator();
				while (i3.hasNext()) {
					RConnection c = (RConnection)i3.next();
					RConcreteInput input = c.getInput();
					if (input != null) {
						Document schema = manager.getParameterXSD(input, m);
						if (root == null) {
							root = TAG_XML_OPEN;
						}
						root += helper.getContent(schema);	
					}
				}
			}
			if (root != null) {
				root += TAG_XML_CLOSE;
			}
			Document xml = helper.createDocument(root);
			return xml;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
	}
	
	/**
	 * Collects authentication schemas per target activity rather than per port. A connected
	 * input's container is used only when it is an RAbstractActivity, so inputs held by anything
	 * else add nothing. Two connected inputs of the same activity add that activity's content
	 * twice.
	 */
	protected Document aggregateAuthenticationSchema(List<ROutput> os, IProgressMonitor m) {
		
		XSDManager manager = XSDManager.getInstance();
		XSDHelper helper = XSDHelper.getInstance();
		String root = null;
		
		try {
			Iterator i2 = os.iterator();
			while (i2.hasNext()) {
				ROutput o = (ROutput)i2.next();
				Iterator i3 = o.getConnections().iterator();
				while (i3.hasNext()) {
					RConnection c = (RConnection)i3.next();
					RInput input = c.getInput();
					if (input != null) {
						EObject container = input.eContainer();
						if (container instanceof RAbstractActivity) {
							Document schema = manager.getAuthenticationXSD((RAbstractActivity)container, m);
							if (root == null) {
								root = TAG_XML_OPEN;
							}
							root += helper.getContent(schema);	
						}
					}
				}
			}
			if (root != null) {
				root += TAG_XML_CLOSE;
			}
			Document xml = helper.createDocument(root);
			return xml;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
	}

	/**
	 * Accepts every object, so this rule matches anything that a subclass does not narrow.
	 */
	public boolean supports(EObject s) {
		return true;
	}
	
}
