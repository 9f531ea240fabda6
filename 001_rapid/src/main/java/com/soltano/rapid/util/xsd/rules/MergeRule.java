package com.soltano.rapid.util.xsd.rules;

import com.soltano.rapid.RInput;
import com.soltano.rapid.RMerge;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * Implementation of {@link _IRAPIDGeneratorRule} for a MERGE activity.
 * <p>
 * The behaviour of the <code>generateOutboundXSD</code> method is overridden.
 * <p>
 * For <code>generateOutboundXSD</code>, the inbound XML Schema of the activity 
 * is the basis of the resulting XML Schema.
 * <p>
 * If the activity defines merging transforms, then these transforms are 
 * applied, and the resulting XML Schema returned instead. Otherwise the 
 * inbound schemas of all inputs are merged.
 *
 */
public class MergeRule extends DefaultActivityRule {

	/**
	 * Overrides the default implementation.
	 * <p>
	 * An XML Schema for the MERGE activity is given by the inbound schema 
	 * of the activity.
	 * <p>
	 * The transforms defined on the MERGE activity are applied to this XML 
	 * Schema, if there are any. If there are none, the inbound schemas of 
	 * all inputs are merged into a new document.
	 * 
	 * @return a Document containing the XML Schema for the MERGE activity
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Document generateOutboundXSD(EObject root, IProgressMonitor monitor) {
		
		RMerge mergeActivity  = (RMerge)root;
		
		XSDHelper xsdHelper = XSDHelper.getInstance();
		XSDManager xsdManager = XSDManager.getInstance();
		
		// This call always uses a fresh NullProgressMonitor, not the caller's monitor, so it
		// cannot be cancelled or report progress.
		Document outboundXSD = xsdManager.getInboundXSD(mergeActivity, new NullProgressMonitor());
		
		List adds = mergeActivity.getAdds();
		
		// A null inbound schema skips both branches and is returned as null.
		if (outboundXSD != null) {
			// With no transforms, the schema fetched above serves only as a presence check and is
			// replaced by a merge of the per-input schemas.
			if (adds.isEmpty()) {
				EList<RInput> mergeInputs = mergeActivity.getActivityInputs();
				// The merge starts from an empty Document and folds each input's inbound schema
				// into it in input order.
				outboundXSD = new Document();
				for (Iterator<RInput> it1 = mergeInputs.iterator(); it1.hasNext(); ) {
					RInput input = (RInput)it1.next();
					Document inboundXSD = xsdManager.getInboundXSD(input, monitor);
					outboundXSD = xsdHelper.defaultMerge(outboundXSD, inboundXSD);
				}

				return outboundXSD;
			}

			// The transforms are applied to the activity's inbound schema, not to the per-input
			// schemas.
			outboundXSD = xsdHelper.applyMergingTransforms(adds, outboundXSD);
		
		}
		
		return outboundXSD;
		
	}
	
	/**
	 * Overrides the default implementation.
	 * <p>
	 * Returns true if and only if the given root is instance of RMerge.
	 */
	@Override
	public boolean supports(EObject root) {
		return (root instanceof RMerge);
	}

}
