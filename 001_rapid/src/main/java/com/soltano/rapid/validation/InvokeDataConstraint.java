/*
 * Validates the connection details behind an invoke's target and reports the result both as the
 * returned status and as the incomplete flag. validate sends web-service connections to
 * validateWebService and CSV connections to validateCSV, which uses urlExists for locations not
 * starting with the file prefix. A target that is not a connection definition fails with
 * NO_INVOKE_TYPE. A failing status sets incomplete and is returned, and otherwise incomplete is
 * cleared.
 */
package com.soltano.rapid.validation;

import com.soltano.rapid.RCSVConnectionInformation;
import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RConnectionInformation;
import com.soltano.rapid.RInvocable;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RWSConnectionInformation;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.EMFEventType;
import org.eclipse.emf.validation.IValidationContext;

public class InvokeDataConstraint
	extends AbstractModelConstraint {
	private static final String UNKNOWN_INVOKE_TYPE =
		"Unknown invoke type specified";
	private static final String NO_INVOKE_TYPE =
		"No invoke type specified";
	private static final String URL_LOCATION_MALFORMED = 
		"The specified web location is not formed properly.";
	private static final String URL_NOT_SPECIFIED = 
		"No location was specified for the CSV invoke.";
	private static final String NONEXISTENT_WSDL_URL =
		"Nonexistent WSDL location provided";
	private static final String EMPTY_WSDL_URL =
		"Empty WSDL location provided";
	private static final String NONEXISTENT_CSV_FILE =
		"Nonexistent CSV location provided";
	private static final String EMPTY_CSV_FILE =
		"Empty CSV location provided";
	private static final String SPECIFIED_CSV_LOCATION_INVALID = 
		"CSV Location is invalid.";
	
	private static final String HTTP_PROTOCOL_PREFIX = "http:";
	/**
	 * Locations with this prefix are checked on disk; all other locations go through urlExists.
	 */
	private static final String FILE_URI_PROTOCOL_PREFIX = "file:";
	
	public IStatus validate(IValidationContext ctx) {
		EObject target = ctx.getTarget();
		EMFEventType eventType = ctx.getEventType();
		IStatus status = null;
		ValidationHelper valHelper = ValidationHelper.getInstance();
		
		// This is cleared before the early return, so targets that are skipped lose the flag too.
		valHelper.setNeedsValidation(target,false);
		
		// NULL event types and non-invoke targets return success without touching the incomplete
		// flag.
		if(eventType == EMFEventType.NULL ||
			!(target instanceof RInvoke)) {
			return ctx.createSuccessStatus();
		}
		
		RInvoke invoke = (RInvoke)target;
		RInvocable invocable = invoke.getTarget();
		
		// Connection information of any other type leaves status null, which counts as success
		// below.
		if(invocable instanceof RConnectionDefinition) {
			RConnectionInformation conInfo =
				((RConnectionDefinition)invocable).getConnectionInformation();
			if(conInfo instanceof RWSConnectionInformation) {
				status = validateWebService(
					(RWSConnectionInformation)conInfo,
					ctx);
			}
			else if(conInfo instanceof RCSVConnectionInformation) {
				status = validateCSV(
					(RCSVConnectionInformation)conInfo,
					ctx);
			}
		} else {
			status = 
				ctx.createFailureStatus(new Object[]{NO_INVOKE_TYPE});
		}
		
		if(status == null || status.isOK()) {
			valHelper.setIncomplete(invoke,false);
		} else {
			valHelper.setIncomplete(invoke,true);
			return status;
		}
		
		return ctx.createSuccessStatus();
	}
	
	private IStatus validateWebService(
			RWSConnectionInformation conInfo,
			IValidationContext ctx) {
		String wsdlURL = conInfo.getWSDLurl();
		
		// A whitespace-only URL counts as empty.
		if(wsdlURL == null || "".equals(wsdlURL.trim())) {
			return ctx.createFailureStatus(new Object []{EMPTY_WSDL_URL});
		}
		
		try {
			// The URL is only parsed to check its form. No connection is opened, so a well-formed
			// but unreachable location passes.
			URL url = new URL(wsdlURL);
		} catch (MalformedURLException e) {
			return ctx.createFailureStatus(new Object[] {NONEXISTENT_WSDL_URL});
		}
		
		return ctx.createSuccessStatus();
	}
	
	private IStatus validateCSV(
			RCSVConnectionInformation conInfo,
			IValidationContext ctx) {
		IStatus failureStatus = null;
		
		String uriToCSV = conInfo.getUrl();
		// An empty string means no error. Later checks may overwrite it, so the last check to run
		// decides the message.
		String errorMsg = "";
		
		if(uriToCSV == null || "".equals(uriToCSV.trim())) {
			errorMsg = URL_NOT_SPECIFIED;
		} else {
			URI uri = null;
			try {
				// On a syntax error uri stays null. For a location without the file prefix,
				// urlExists then reports URL_NOT_SPECIFIED, which replaces the invalid-location
				// message.
				uri = new URI(uriToCSV);
			} catch (URISyntaxException e) {
				errorMsg = SPECIFIED_CSV_LOCATION_INVALID;
			}

			if(uriToCSV.startsWith(FILE_URI_PROTOCOL_PREFIX)) {
				// an unparsable location keeps the invalid-location message
				try {
					// new File(URI) rejects URIs it cannot map to a file, such as one with a query
					// or an authority part; that case is caught below.
					if(uri != null && ! new File(uri).exists()){
						errorMsg = NONEXISTENT_CSV_FILE;
					}
				} catch (IllegalArgumentException e) {
					errorMsg = SPECIFIED_CSV_LOCATION_INVALID;
				}
			} else {
				errorMsg = urlExists(uri);
			}
		}
		
		// For example, a missing file gives: Nonexistent CSV location provided:
		// "file:/data/x.csv".
		if(!errorMsg.equals(""))
			failureStatus = 
				ctx.createFailureStatus(new Object []{errorMsg + ": \"" + uriToCSV + "\""});
		else
			failureStatus = ctx.createSuccessStatus();
        
		return failureStatus;		
	}
	private String urlExists(URI uri) {
		if(uri == null) {
			return URL_NOT_SPECIFIED;
		}
		
		try {
		    // toURL only checks the form and does not contact the host.
		    URL url = uri.toURL();
		} catch (MalformedURLException e) {
		    return URL_LOCATION_MALFORMED;
		} catch (IllegalArgumentException e) {
		    // thrown for relative locations without a scheme
		    return URL_LOCATION_MALFORMED;
		}
		
		// validateCSV treats the empty string as success.
		return "";
	}
}
