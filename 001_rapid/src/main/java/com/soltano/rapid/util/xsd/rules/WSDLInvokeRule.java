package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RWSConnectionInformation;
import com.soltano.rapid.util.wsdl.WSDLHelper;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.generators.WSDLXMLGenerator;
import com.soltano.udt.services.wsdl.operations.WSDLOperation;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * Implementation of {@link _IRAPIDGeneratorRule} for a WSDL INVOKE activity.
 * <p>
 * The <code>generateParameterXSD</code>, <code>generateOutboundXSD</code> and 
 * <code>generateAuthenticationXSD</code> methods have been overridden.
 * The behaviour of all other methods are inherited by the default 
 * <code>_IRAPIDGeneratorRule</code> implementation.
 * <p>
 * The results are XML Schemas of the USAGE of the WSDL operation associated 
 * to the WSDL INVOKE activity. 
 * <p> 
 * If there is an error, the stack trace is printed and <code>null</code> is 
 * returned for the Document containing the XML Schema.
 * 
 *
 */
public class WSDLInvokeRule extends DefaultActivityRule {

	/**
	 * Declared public for other classes; nothing in this class reads it.
	 */
	public static final String ERROR_WSDL_TIMEOUT = "WSDL timed out: ";
	
	/**
	 * Overrides the default implementation.
	 * <p>
	 * Returns an XML Schema of the USAGE of the WSDL operation associated to 
	 * the WSDL INVOKE activity from which this set of parameter is to be executed.
	 * 
	 * @return a Document containing an XML Schema for the parameters passed to the
	 * WSDL operation of the given WSDL INVOKE activity
	 */
	@Override
	public Document generateParameterXSD(EObject root, IProgressMonitor monitor) {
		
		RInvoke invokeActivity = (RInvoke)root;
		
		// A target that is not an RConnectionDefinition throws here, outside the try, and is not
		// caught.
		RConnectionDefinition connectionDefinition = (RConnectionDefinition)invokeActivity.getTarget();
		
		String operation = invokeActivity.getOperation();
		
		WSDLHelper wsdlHelper = WSDLHelper.getInstance();
		
		// Default behaviour
		Document parameterXSD = null;
		
		// connection defintion doesn't have a USAGE
		if (connectionDefinition == null)
			return parameterXSD;
		
		// The cast assumes web-service connection information; a different type throws before the
		// try.
		RWSConnectionInformation connectionInformation = 
			(RWSConnectionInformation)connectionDefinition.getConnectionInformation();
		
		// no connection information
		if (connectionInformation == null)
			return parameterXSD;
		
		String WSDLurl = connectionInformation.getWSDLurl();
		
		String alias = invokeActivity.getAlias();
		
		try {
			
			// The WSDL is fetched and parsed on every call, and the caller's monitor is passed
			// through.
			List<WSDLOperation> operations = wsdlHelper.getOperations(WSDLurl, monitor);
			for (Iterator<WSDLOperation> it1 = operations.iterator(); it1.hasNext(); ) {
				WSDLOperation wsdlOperation = (WSDLOperation)it1.next();
				// The first operation whose name equals the invoke's operation wins; a null
				// operation name from the WSDL would throw and be swallowed below.
				if (wsdlOperation.getOperationName().equals(operation)) {
					// An operation with no parameters returns null here, the same as when no
					// operation matches.
					parameterXSD = generateSchemaFromParameterTypes(wsdlOperation, WSDLurl, alias);
					break;
				}
			}
		
		} catch(Throwable e) {
			e.printStackTrace(); // TODO fix this
		}
		
		return parameterXSD;
		
	}
	
	/**
	 * Overrides the default implementation.
	 * <p>
	 * Returns an XML Schema for the return type of the WSDL operation associated 
	 * to the WSDL INVOKE activity.
	 * 
	 * @return a Document containing the XML Schema for the WSDL INVOKE activity
	 * 
	 * @see {@link #generateParameterXSD(EObject, IProgressMonitor)}
	 */
	@Override
	public Document generateOutboundXSD(EObject root, IProgressMonitor monitor) {
		
		RInvoke invokeActivity = (RInvoke)root;
		
		RConnectionDefinition connectionDefinition = (RConnectionDefinition)invokeActivity.getTarget();
		
		String operation = invokeActivity.getOperation();
		
		WSDLHelper wsdlHelper = WSDLHelper.getInstance();
		
		// Default behaviour
		Document returnTypeXSD = null;
		
		// connection defintion doesn't have a USAGE
		if (connectionDefinition == null)
			return returnTypeXSD;
		
		RWSConnectionInformation connectionInformation = 
			(RWSConnectionInformation)connectionDefinition.getConnectionInformation();
		
		// no connection information
		if (connectionInformation == null)
			return returnTypeXSD;
		
		String WSDLurl = connectionInformation.getWSDLurl();
		String alias = invokeActivity.getAlias();
		
		try {
			
			List<WSDLOperation> operations = wsdlHelper.getOperations(WSDLurl, monitor);
			for (Iterator<WSDLOperation> it1 = operations.iterator(); it1.hasNext(); ) {
				WSDLOperation wsdlOperation = (WSDLOperation)it1.next();
				// Name matching follows the same rules as in generateParameterXSD, so a duplicate
				// name picks the first occurrence.
				if (wsdlOperation.getOperationName().equals(operation)) {
					// Only this path loads the WSDL type section before generating XML.
					returnTypeXSD = generateSchemaFromReturnType(wsdlOperation, WSDLurl, alias);
					break;
				}
			}
			
		} catch(Throwable e) {
			e.printStackTrace(); // TODO fix this
		}
		
		return returnTypeXSD;
		
	}
	
	/**
	 * Overrides the default implementation.
	 * <p>
	 * Returns an XML Schema of the USAGE of the WSDL operation associated to 
	 * the WSDL INVOKE activity from which this set of authentication parameters are to be executed.
	 * 
	 * @return a Document containing an XML Schema for the parameters passed to the
	 * WSDL operation of the given WSDL INVOKE activity
	 */
	@Override
	public Document generateAuthenticationXSD(EObject root, IProgressMonitor monitor) {
		
		RInvoke invokeActivity = (RInvoke)root;
		
		RConnectionDefinition connectionDefinition = (RConnectionDefinition)invokeActivity.getTarget();
		
		String operation = invokeActivity.getOperation();
		
		WSDLHelper wsdlHelper = WSDLHelper.getInstance();
		
		// Default behaviour
		Document parameterXSD = null;
		
		// connection defintion doesn't have a USAGE
		if (connectionDefinition == null)
			return parameterXSD;
		
		RWSConnectionInformation connectionInformation = 
			(RWSConnectionInformation)connectionDefinition.getConnectionInformation();
		
		// no connection information
		if (connectionInformation == null)
			return parameterXSD;
		
		String WSDLurl = connectionInformation.getWSDLurl();
		
		String alias = invokeActivity.getAlias();
		
		try {
			
			// Authentication schema lookup repeats the full WSDL fetch; results are not shared
			// with the other two methods.
			List<WSDLOperation> operations = wsdlHelper.getOperations(WSDLurl, monitor);
			for (Iterator<WSDLOperation> it1 = operations.iterator(); it1.hasNext(); ) {
				WSDLOperation wsdlOperation = (WSDLOperation)it1.next();
				if (wsdlOperation.getOperationName().equals(operation)) {
					// This returns null when the matched operation has no authentication
					// parameters.
					parameterXSD = generateSchemaFromAuthenticationTypes(wsdlOperation, WSDLurl, alias);
					break;
				}
			}
		
		} catch(Throwable e) {
			e.printStackTrace(); // TODO fix this
		}
		
		return parameterXSD;
		
	}
	
	/**
	 * Generates a Document containing an XML Schema for the return type of the 
	 * given WSDLOperation.
	 * 
	 * @param operation the given WSDLOperation
	 * @return a Document containing an XML Schema for the return type
	 * @throws IOException if the XML Schema cannot be generated
	 */
	@SuppressWarnings("unused")
	private Document generateSchemaFromReturnType(WSDLOperation operation, String WSDLurl, String alias) throws IOException {
		
		XSDHelper xsdHelper = XSDHelper.getInstance();
		
		WSDLXMLGenerator xmlGenerator = new WSDLXMLGenerator(alias);
		
		Object placeholder = null;
		// The type section must be loaded before createXML so the return type can be resolved
		// against the WSDL's types.
		xmlGenerator.loadParseTypeSection(WSDLurl);
		
		return xsdHelper.createDocument(xmlGenerator.createXML(operation.getReturnType()));
		
	}
	
	/**
	 * Generates a Document containing an XML Schema for the arguments of the given WSDLOperation.
	 * 
	 * @param operation the given WSDLOperation
	 * @return a Document containing an XML Schema for the arguments, or <code>null</code> if there are none
	 * @throws IOException if the XML Schema cannot be generated
	 */
	@SuppressWarnings("unchecked")
	private Document generateSchemaFromParameterTypes(WSDLOperation operation, String WSDLurl, String alias) throws IOException {
		
		XSDHelper xsdHelper = XSDHelper.getInstance();
		
		WSDLXMLGenerator xmlGenerator = new WSDLXMLGenerator(alias);
		
		Document parameterXSD = null;
		
		List parameters = operation.getParameters();
		// An empty parameter list returns null rather than an empty schema.
		if (!parameters.isEmpty())
			parameterXSD = xsdHelper.createDocument(xmlGenerator.createXML(parameters));
			
		return parameterXSD;
		
	}
	
	/**
	 * Generates a Document containing an XML Schema for the authentication arguments of 
	 * the given WSDLOperation.
	 * 
	 * @param operation the given WSDLOperation
	 * @return a Document containing an XML Schema for the arguments, or <code>null</code> if there are none
	 * @throws IOException if the XML Schema cannot be generated
	 */
	@SuppressWarnings("unchecked")
	private Document generateSchemaFromAuthenticationTypes(WSDLOperation operation, String WSDLurl, String alias) throws IOException {
		
		XSDHelper xsdHelper = XSDHelper.getInstance();
		
		WSDLXMLGenerator xmlGenerator = new WSDLXMLGenerator(alias);
		
		Document authenticationXSD = null;
		
		List authenticationParameters = operation.getAuthenticationParameters();
		// Same rule as for parameters: an empty list gives null.
		if (!authenticationParameters.isEmpty())
			authenticationXSD = xsdHelper.createDocument(xmlGenerator.createXML(authenticationParameters));
			
		return authenticationXSD;
		
	}
	
	/**
	 * Overrides the default implementation.
	 * <p>
	 * Returns true if and only if the given root is instance of RInvoke and 
	 * is one of the types WSDL INVOKE.
	 */
	@Override
	public boolean supports(EObject root) {
		
		if (root instanceof RInvoke) {
			String activityType = ((RInvoke)root).getActivityType();
			// A null activity type is rejected; matching is exact and case-sensitive.
			if ((activityType != null) && ((activityType.equals("wsdl_invoke"))))
				return true;
			else
				return false;
		} else 
			return false;
		
	}
	

}
