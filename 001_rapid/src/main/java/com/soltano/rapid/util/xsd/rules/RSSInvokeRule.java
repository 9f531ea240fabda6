package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RRSSConnectionInformation;
import com.soltano.rapid.util.rss.RSSSchemaParser;
import com.soltano.rapid.util.rss.XMLSchemaHelper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * Implementation of {@link _IRAPIDGeneratorRule} for a RSS INVOKE activity.
 * <p>
 * Only the <code>generateOutboundXSD</code> method has been overridden.
 * The behaviour of all other methods are inherited by the default 
 * <code>_IRAPIDGeneratorRule</code> implementation.
 * <p>
 * The result of <code>generateOutboundXSD</code> is an XML Schema for the feed 
 * retrieved from the USAGE of the RSS connection definition, based on the URL.
 * The protocol property of the RRSSConnectionInformation is not used.
 * <p> 
 * If there is an error, the stack trace is printed and the schema retrieved 
 * so far, if any, is returned.
 * 
 *
 */
public class RSSInvokeRule extends DefaultActivityRule {

	/**
	 * Overrides the default implementation.
	 * <p>
	 * An XML Schema for the RSS INVOKE activity is retrieved from the USAGE of the 
	 * RSS connection definition on the given activity, based on the URL of the 
	 * RRSSConnectionInformation.
	 * <p>
	 * The protocol property of the RRSSConnectionInformtion is not used.
	 * <p> 
	 * If there is an error, the stack trace is printed and the schema retrieved 
	 * so far, if any, is returned.
	 * 
	 * @return a Document containing the XML Schema for the RSS INVOKE activity
	 */
	@Override
	public Document generateOutboundXSD(EObject root, IProgressMonitor monitor) {
		
		RInvoke invokeActivity = (RInvoke)root;
		
		// The target is cast to RConnectionDefinition, so any other target type throws before the
		// null check.
		RConnectionDefinition connectionDefinition = (RConnectionDefinition)invokeActivity.getTarget();
		
		XMLSchemaHelper xmlSchemaHelper = XMLSchemaHelper.getInstance();
		
		// Default behaviour return null
		Document outboundXSD = null;
		
		// connection defintion doesn't have a USAGE
		if (connectionDefinition == null)
			return outboundXSD;
		
		// The cast assumes RSS connection information; a different information type throws
		// ClassCastException outside the try.
		RRSSConnectionInformation connectionInformation = 
			(RRSSConnectionInformation)connectionDefinition.getConnectionInformation();
		
		// no connection information
		if (connectionInformation == null)
			return outboundXSD;
		
		String url = connectionInformation.getUrl();
		
		try {
            // This fetches the schema for the URL; a null URL is passed through as is.
            outboundXSD = xmlSchemaHelper.getSchema(url);
            if (outboundXSD != null) {
                RSSSchemaParser parser = RSSSchemaParser.getInstance();
                // The feed schema is reshaped using the activity alias; if parsing throws, the raw
                // fetched schema is still returned.
                outboundXSD = parser.parseRSSSchema(outboundXSD, invokeActivity.getAlias());
            }
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return outboundXSD;
		
	}
	
	/**
	 * Overrides the default implementation.
	 * <p>
	 * Returns true if and only if the given root is instance of RInvoke and it 
	 * is one of the invoke types RSS INVOKE.
	 */
	@Override
	public boolean supports(EObject root) {
		
		if (root instanceof RInvoke) {
			
			RInvoke invokeActivity = (RInvoke)root;
			
			String activityType = invokeActivity.getActivityType();
			// A null activity type is rejected before equals is called.
			if ((activityType != null) && activityType.equals("rss_invoke"))
				return true;
			else
				return false;
			
		} else 
			return false;
		
	}

}
