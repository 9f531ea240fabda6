package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RAggregateData;
import com.soltano.rapid.util.xsd.XSDHelper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * Implementation of {@link _IRAPIDGeneratorRule} for a AGGREGATE activity.
 * <p>
 * The behaviour of the <code>generateOutboundXSD</code> method is overridden.
 * <p>
 * For <code>generateOutboundXSD</code>, the aggregate transforms are applied to 
 * the inbound XML Schema of the AGGREGATE activity.
 * The document containing the resulting schema is returned.
 *
 */
public class RAggregateRule extends DefaultActivityRule {

	/**
	 * Overrides the default implementation.
	 * <p>
	 * The transforms defined on the given AGGREGATE are applied to the result of 
	 * {@link DefaultActivityRule#generateInboundXSD(EObject, IProgressMonitor)}.
	 * <p>
	 * If there are no transforms defined on the AGGREGATE activity, then the result of 
	 * {@link DefaultActivityRule#generateInboundXSD(EObject, IProgressMonitor)} is 
	 * returned.
	 * 
	 * @return the XML Schema for the given AGGREGATE activity
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Document generateOutboundXSD(EObject root, IProgressMonitor monitor) {

		Document outboundXSD = null;
		
		RAbstractActivity sourceActivity = (RAbstractActivity)root;
		XSDHelper xsdHelper = XSDHelper.getInstance();
		
		// The inbound schema comes from the default implementation rather than XSDManager, so no
		// cached per-activity schema is used.
		Document inboundXSD = super.generateInboundXSD(sourceActivity, monitor);
		
		if (inboundXSD != null) {
			
			// The clone is overwritten on both branches below, so the returned document is never
			// this copy.
			outboundXSD = (Document)inboundXSD.clone();

			EList aggregateData = ((RAggregateData)root).getTransforms();
			
			// The transforms receive inboundXSD itself, so any changes they make in place affect
			// the document the default rule returned.
			if (!aggregateData.isEmpty())
				outboundXSD = xsdHelper.applyAggregateTransforms(aggregateData, inboundXSD);
			else
				outboundXSD = inboundXSD;
			
		}
		
		return outboundXSD;
		
	}
	
	@Override
	public boolean supports(EObject root) {
		
		return (root instanceof RAggregateData);
		
	}
	
	

}
