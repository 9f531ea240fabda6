package com.soltano.rapid.properties.singlesignon.util;

import com.soltano.rapid.util.wsdl.WSDLHelper;
import com.soltano.udt.services.wsdl.operations.WSDLOperation;
import com.soltano.udt.services.wsdl.types.ComplexType;
import com.soltano.udt.services.wsdl.types.ServiceType;
import com.soltano.udt.services.wsdl.types.SimpleType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Collects the authentication parameter names of a web service as dotted paths for the SSO field
 * editor.
 */
public class WSDLAuthParamsUtil {

	private static final String DOT_SEPARATOR = "."; //$NON-NLS-1$
	private static final String EMPTY_STRING = ""; //$NON-NLS-1$

	private WSDLAuthParamsUtil() {		
	}
	
	public static List<String> getAuthParams(String webService) {
		/*
		 * A WSDL service defines a number of operations available. An
		 * operation requires parameters in order to execute. These parameters
		 * can be either simple or complex types. Simple types are String for
		 * example and complex types are objects containing multiple fields. To
		 * represent the parameters hierarchy, the complex types children are
		 * mapped using the dot character.
		 */
		Set<String> paramsSet = new LinkedHashSet<String>();
		
		WSDLHelper helper = WSDLHelper.getInstance();
		List<WSDLOperation> operations = helper.getOperations(webService, new NullProgressMonitor());
		// A service whose operations cannot be resolved yields an empty list.
		if(operations != null){
			for(WSDLOperation op: operations) {
				
				/*
				 * The operation alone is not enough to understand the parameters
				 * hierarchy. We have to build the hierarchy from the root
				 * ComplexType when searching for the authentication parameters.
				 */
				List<ServiceType> authParams = op.getAuthenticationParameters();
				for(ServiceType authParam: authParams) {
					paramsSet.addAll(getQualifiers(authParam));
				}
			}
		}
		
		return new ArrayList<String>(paramsSet);
	}
	
	/**
	 * A simple root returns its own name. A complex root contributes its name only as the prefix;
	 * for example, auth with members user and pass yields auth.user and auth.pass.
	 */
	private static List<String> getQualifiers(ServiceType parent) {
		List<String> qualifiers = new LinkedList<String>();
		
		if(parent instanceof SimpleType) {
			// Reached a leaf
			qualifiers.add(parent.getComponentName());
		} else if(parent instanceof ComplexType) {
			ComplexType complex = (ComplexType) parent;
			String parentQualifier = complex.getComponentName();
			Collection<ServiceType> children = complex.getMembers().values();
			for(ServiceType child: children) {
				addChildQualifiers(child, parentQualifier, qualifiers);
			}
		}
		
		return qualifiers;
	}
	
	private static void addChildQualifiers(ServiceType child, String parentQualifier, List<String> target) {
		if(child instanceof SimpleType) {
			// Reached another leaf
			SimpleType simple = (SimpleType) child;
			String qualified = parentQualifier + DOT_SEPARATOR + simple.getComponentName();
			target.add(qualified);
		} else if(child instanceof ComplexType) {
			Collection<ServiceType> children = ((ComplexType) child).getMembers().values();
			for(ServiceType nestedChild: children) {
				// The separator is skipped when the prefix is empty, so a nameless root gives b.c
				// rather than .b.c. Complex members extend the path: a.b.c.
				String prefix = parentQualifier + (parentQualifier.equals(EMPTY_STRING) ? EMPTY_STRING : DOT_SEPARATOR);
				addChildQualifiers(nestedChild, prefix +  child.getComponentName(), target);
			}
		}
	}	
}
