package com.soltano.rapid.util.xsd;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConditional;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RForEach;
import com.soltano.rapid.RIONode;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMap;
import com.soltano.rapid.RMapOutFrom;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.util.xsd.rules.CSVInvokeRule;
import com.soltano.rapid.util.xsd.rules.ConcreteInputRule;
import com.soltano.rapid.util.xsd.rules.ConcreteOutputRule;
import com.soltano.rapid.util.xsd.rules.ConditionalRule;
import com.soltano.rapid.util.xsd.rules.DatabaseInvokeRule;
import com.soltano.rapid.util.xsd.rules.DefaultActivityRule;
import com.soltano.rapid.util.xsd.rules.DefaultRule;
import com.soltano.rapid.util.xsd.rules.ForEachProcessRule;
import com.soltano.rapid.util.xsd.rules.ForEachProcessUsageCrossReferencer;
import com.soltano.rapid.util.xsd.rules.ForEachRule;
import com.soltano.rapid.util.xsd.rules.GMapCenterRule;
import com.soltano.rapid.util.xsd.rules.GMapOverlaysRule;
import com.soltano.rapid.util.xsd.rules.GetUIPropertyRule;
import com.soltano.rapid.util.xsd.rules.GetWidgetPropertyRule;
import com.soltano.rapid.util.xsd.rules.LiteralRule;
import com.soltano.rapid.util.xsd.rules.MapInToRule;
import com.soltano.rapid.util.xsd.rules.MapOutFromRule;
import com.soltano.rapid.util.xsd.rules.MapRule;
import com.soltano.rapid.util.xsd.rules.MergeRule;
import com.soltano.rapid.util.xsd.rules.ProcessInputRule;
import com.soltano.rapid.util.xsd.rules.ProcessInvokeRule;
import com.soltano.rapid.util.xsd.rules.ProcessRule;
import com.soltano.rapid.util.xsd.rules.RAggregateRule;
import com.soltano.rapid.util.xsd.rules.RSSInvokeRule;
import com.soltano.rapid.util.xsd.rules.SetUIPropertyRule;
import com.soltano.rapid.util.xsd.rules.SetWidgetPropertyRule;
import com.soltano.rapid.util.xsd.rules.WSDLInvokeRule;
import com.soltano.rapid.validation.ValidationHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * A front-end to XSD generation rules. The main responsibility of
 * XSDManager is to dispatch to appropriate rules for generating the
 * XSDs.
 */
public class XSDManager {

    //----------
    // Fields 
    //----------

    /**
     * All XSDs are stored in records, one for each activity.
     */
    private Map<EObject, XSDRecord> records;

    /**
     * The default XSD generation rule. 
     * 
     *  @see DefaultRule
     */
    private XSDRule defaultRule;

    /**
     * A sequenced list of rules for generating different kinds of XSDs.
     */
    private static List<XSDRule> rules = new LinkedList<XSDRule>();

    /**
     * The shared instance returned by getInstance.
     */
    private static XSDManager instance;

    
    //---------------------
    // Initializer
    //---------------------

    /**
     * Initializes the list of rules.
     */
    static {
        //
        // Build rules:
        //
        WSDLInvokeRule wsdl = new WSDLInvokeRule();
        CSVInvokeRule csv = new CSVInvokeRule();
        RSSInvokeRule rss = new RSSInvokeRule();
        RAggregateRule aggregate = new RAggregateRule();
        SetWidgetPropertyRule setWidgetProperty = new SetWidgetPropertyRule();
        GetWidgetPropertyRule getWidgetProperty = new GetWidgetPropertyRule();
        MapRule map = new MapRule();        
        ForEachRule forEach = new ForEachRule();
        ForEachProcessRule forEachProcess = new ForEachProcessRule();
        ProcessInputRule processInputRule = new ProcessInputRule();
        ConcreteInputRule input = new ConcreteInputRule();
        ConcreteOutputRule output = new ConcreteOutputRule();
        DefaultActivityRule defaultActivityRule = new DefaultActivityRule();
        MergeRule merge = new MergeRule();
        ProcessRule processRule = new ProcessRule();
        MapInToRule mapInTo = new MapInToRule();
        MapOutFromRule mapOutFrom = new MapOutFromRule();
        ConditionalRule conditional = new ConditionalRule(); 
        LiteralRule literalRule = new LiteralRule();
        GetUIPropertyRule getUIPropertyRule = new GetUIPropertyRule();
        SetUIPropertyRule setUIPropertyRule = new SetUIPropertyRule();
        DatabaseInvokeRule db = new DatabaseInvokeRule();
        
        //
        // Rules are tried in this order; the first one that supports
        // an element is used.
        //
        rules.add(literalRule);
        // Rules are matched first-come in list order, so a rule placed earlier wins over any later
        // rule that also supports the same element. Moving an entry changes which rule generates
        // the XSD for that element.
        rules.add(aggregate);
        rules.add(new GMapOverlaysRule());
        rules.add(new GMapCenterRule());
        rules.add(wsdl);
        rules.add(csv);
        rules.add(rss);
        rules.add(setWidgetProperty);
        rules.add(getWidgetProperty);
        rules.add(mapInTo);
        rules.add(mapOutFrom);
        rules.add(map);
        rules.add(forEach);
        rules.add(processInputRule);
        rules.add(forEachProcess);
        rules.add(input);
        rules.add(output);
        rules.add(merge);
        rules.add(processRule);
        rules.add(conditional); 
        rules.add(new ProcessInvokeRule());
        rules.add(getUIPropertyRule);
        rules.add(setUIPropertyRule);
        rules.add(db);
        
        //
        // Default rule to catch the rest.
        //
        rules.add(defaultActivityRule);
    }
    
    //----------
    // Getters
    //----------
    
    /**
     * @return       The default instance of XSDManager to be used by
     *               the codebase. Not thread-safe.
     * 
     * @postcondition instance != null
     */
    public static XSDManager getInstance() {
        // Lazy creation without locking means two threads calling this at the same time could each
        // build their own manager.
        if (instance == null) {
            instance = new XSDManager();
        }

        return instance;
    }
    
    //
    // Inbound XSD Lookup 
    //
        
    public Document getInboundXSD(RAbstractActivity activity, IProgressMonitor monitor) {
        Document result;
        
        //
        // Ensures activity is in a valid state to compute XSD.
        //
        if (canGenerateXSD(activity)) {
            // The record is created only once validation passes, so elements that fail
            // canGenerateXSD get no record from this getter.
            XSDRecord record = getRecord (activity);
    
            result = record.getInbound ();
            // A null from the rule is stored as null, so an element whose rule yields nothing is
            // regenerated on each call.
            if (result == null) {
                result = getRule(activity).generateInboundXSD(activity, monitor);
                record.setInbound (result);
            }
        } else {
            // Invalid elements give null without consulting or changing the cache.
            result = null;
        }
    
        return result;            
    }
    
    public Document getInboundXSD(RInput input, IProgressMonitor monitor) {
        Document result;
        
        //
        // Ensures input is in a valid state to compute XSD.
        //
        if (canGenerateXSD(input)) {
            XSDRecord record = getRecord (input);
    
            // Inputs never read their cached inbound, so they regenerate on every call. The record
            // is written anyway, and setInboundXSD uses that same record.
            result = null;
            if (result == null) {
                result = getRule(input).generateInboundXSD(input, monitor);
                record.setInbound (result);
            }
        } else {
            result = null;
        }
    
        return result;            
    }
    
    public Document getInboundXSD(ROutput output, IProgressMonitor monitor) {
        Document result;
        
        //
        // Ensures output is in a valid state to compute XSD.
        //
        if (canGenerateXSD(output)) {
            XSDRecord record = getRecord (output);
    
            // Outputs likewise always regenerate here. A cached value is written but never read by
            // this getter.
            result = null;
            if (result == null) {
                result = getRule(output).generateInboundXSD(output, monitor);
                record.setInbound (result);
            }
        } else {
            result = null;
        }
    
        return result;            
    }    

    //
    // Inbound XSD Mutators 
    //

    /**
     * Sets the new inbound XSD for input. 
     * 
     * @param input  The input whose inbound XSD is changing.
     * @param inbound  The new inbound XSD document.
     */
    public void setInboundXSD(RInput input, Document inbound) {
        XSDRecord record = getRecord (input);
        record.setInbound (inbound);
    }    

    /**
     * Sets the new inbound XSD for output. 
     * 
     * @param output  The output whose inbound XSD is changing.
     * @param inbound  The new inbound XSD document.
     */
    public void setInboundXSD(ROutput output, Document inbound) {
        XSDRecord record = getRecord (output);
        record.setInbound (inbound);
    }  
        
    //
    // Outbound XSD Lookup 
    //
    
    public Document getOutboundXSD(RAbstractActivity activity, IProgressMonitor monitor) {               
        Document result;
        
        //
        // Ensures activity is in a valid state to compute XSD.
        // Maps are always recomputed.
        //
        if (canGenerateXSD(activity)) {
            XSDRecord record = getRecord (activity);
    
            result = record.getOutbound ();
            // Maps skip the outbound cache and are regenerated on every call, even though the
            // result is still stored.
            if (result == null || activity instanceof RMap) {
                result = getRule(activity).generateOutboundXSD(activity, monitor);
                record.setOutbound (result);
            }
        }
        else {
            result = null;
        }

        return result;    
    }
    
    public Document getOutboundXSD(RInput input, IProgressMonitor monitor) {
        Document result;
        
        //
        // Ensures input is in a valid state to compute XSD.
        //
        if (canGenerateXSD(input)) {
            XSDRecord record = getRecord (input);
    
            // Input outbound XSDs are always regenerated. The stored value only serves callers
            // that read the record directly.
            result = null;
            if (result == null) {
                result = getRule(input).generateOutboundXSD(input, monitor);
                record.setOutbound (result);
            }
        }
        else {
            result = null;
        }

        return result;    
    }
    
    public Document getOutboundXSD(ROutput output, IProgressMonitor monitor) {
        Document result;
        
        //
        // Ensures output is in a valid state to compute XSD.
        //
        if (canGenerateXSD(output)) {
            XSDRecord record = getRecord (output);
    
            result = null;
            if (result == null) {
                result = getRule(output).generateOutboundXSD(output, monitor);
                record.setOutbound (result);
            }
        }
        else {
            result = null;
        }

        return result;    
    }
    
    //
    // Outbound XSD Mutators 
    //

    /**
     * Sets the new outbound XSD for activity. 
     * 
     * @param activity  The activity whose outbound XSD is changing.
     * @param outbound  The new outbound XSD document.
     */
    public void setOutboundXSD(RAbstractActivity activity, Document outbound) {
        XSDRecord record = getRecord (activity);
        record.setOutbound (outbound);
    }

    /**
     * Sets the new outbound XSD for input. 
     * 
     * @param input  The input whose outbound XSD is changing.
     * @param outbound  The new outbound XSD document.
     */
    public void setOutboundXSD(RInput input, Document outbound) {
        XSDRecord record = getRecord (input);
        record.setOutbound (outbound);
    }
    
    /**
     * Sets the new outbound XSD for output. 
     * 
     * @param output  The output whose outbound XSD is changing.
     * @param outbound  The new outbound XSD document.
     */
    public void setOutboundXSD(ROutput output, Document outbound) {
        XSDRecord record = getRecord (output);
        record.setOutbound (outbound);
    }
    
    //
    // Parameter XSD Lookup 
    //
    
    public Document getParameterXSD(RAbstractActivity activity, IProgressMonitor monitor) {        
        Document result;
        
        //
        // Ensures activity is in a valid state to compute XSD.
        //
        if (canGenerateXSD(activity)) {
            XSDRecord record = getRecord (activity);        
            result = record.getParameter ();
    
            if (result == null) {
                result = getRule(activity).generateParameterXSD(activity, monitor);
                record.setParameter (result);
            }
        } else {
            result = null;
        }
        
        return result;
    }
    
    public Document getParameterXSD(ROutput output, IProgressMonitor monitor) {        
        Document result;
        
        //
        // Ensures output is in a valid state to compute XSD.
        //
        if (canGenerateXSD(output)) {
            XSDRecord record = getRecord (output);        
            // Output parameter XSDs are always regenerated rather than taken from the record.
            result = null;
    
            if (result == null) {
                result = getRule(output).generateParameterXSD(output, monitor);
                record.setParameter (result);
            }
        } else {
            result = null;
        }
        
        return result;
    }
    
    public Document getParameterXSD(RInput input, IProgressMonitor monitor) {        
        Document result;
        
        //
        // Ensures input is in a valid state to compute XSD.
        //
        if (canGenerateXSD(input)) {
            XSDRecord record = getRecord (input);        
            result = null;
    
            if (result == null) {
                result = getRule(input).generateParameterXSD(input, monitor);
                record.setParameter (result);
            }
        } else {
            result = null;
        }
        
        return result;
    }
    
    //
    // Parameter XSD Mutators 
    //

    /**
     * Sets the new parameter XSD for activity. 
     * 
     * @param activity  The activity whose parameter XSD is changing.
     * @param parameter  The new parameter XSD document.
     */
    public void setParameterXSD(RAbstractActivity activity, Document parameter) {
        XSDRecord record = getRecord (activity);
        record.setParameter (parameter);
    }
    
    /**
     * Sets the new parameter XSD for output. 
     * 
     * @param output  The output whose parameter XSD is changing.
     * @param parameter  The new parameter XSD document.
     */
    public void setParameterXSD(ROutput output, Document parameter) {
        XSDRecord record = getRecord (output);
        record.setParameter (parameter);
    }

    //
    // Has Parameter XSD Lookup 
    //

    /**
     * Determines whether the activity has a parameter XSD, as decided
     * by the rule that supports it.
     * 
     * @param activity 
     * 
     * @return true if the activity has a parameter XSD.
     */
    public boolean hasParameterXSD(RAbstractActivity activity) {
        // This goes straight to the rule with no validation and no caching, unlike the get
        // methods.
        return getRule(activity).hasParameterXSD(activity);
    }

    //
    // Authentication XSD Lookup 
    //     
    
    /**
     * @param     activity The activity to look up.
     * @return    The authentication schema for the given activity.
     */
    public Document getAuthenticationXSD (RAbstractActivity activity, IProgressMonitor monitor) {
        Document result;
        
        //
        // Ensures activity is in a valid state to compute XSD.
        //
        if (canGenerateXSD(activity)) {
            XSDRecord record = getRecord (activity);
            result = record.getAuthentication ();
    
            if (result == null) {
                result = getRule(activity).generateAuthenticationXSD(activity, monitor);
                record.setAuthentication (result);
            }
        } else {
            result = null;
        }
        
        return result;
    }
    
    /**
     * @param output   The output to look up.
     * @param monitor
     * @return         The authentication schema for the given output.
     */
    public Document getAuthenticationXSD (ROutput output, IProgressMonitor monitor) {
        Document result;
        
        //
        // Ensures output is in a valid state to compute XSD.
        //
        if (canGenerateXSD(output)) {
            XSDRecord record = getRecord (output);
            // Unlike the other output getters, authentication for outputs does read the cached
            // value first.
            result = record.getAuthentication ();
    
            if (result == null) {
                result = getRule(output).generateAuthenticationXSD(output, monitor);
                record.setAuthentication (result);
            }
        } else {
            result = null;
        }
        
        return result;
    }

    //
    // Authentication XSD Mutators 
    //

    /**
     * Sets the new authentication XSD for activity.
     */
    public void setAuthenticationXSD(RAbstractActivity activity, Document parameter) {
        XSDRecord record = getRecord (activity);
        record.setAuthentication (parameter);
    }

    //
    // Has Authentication XSD Lookup 
    //

    /**
     * Determines whether the activity has an authentication XSD, as decided
     * by the rule that supports it.
     * 
     * @param activity 
     * 
     * @return true if the activity has an authentication XSD.
     */
    public boolean hasAuthentiationXSD(RAbstractActivity activity) {
        // This is not cached and does not check whether the activity can generate an XSD.
        return getRule(activity).hasAuthenticationXSD(activity);
    }

    //
    // Dirty Events  
    //

    /**
     * Indicates that the schemas stored for a particular activity
     * may be out of date and need to be recomputed afresh.
     * 
     * @param activity    The activity whose schemas are dirty.
     * @param is_inbound  <true> to also forget everything downstream of the activity.
     * 
     * @modifies  records 
     */
    public void setDirty(RAbstractActivity activity, boolean is_inbound) {
        // With is_inbound true the activity and everything downstream of its outputs is cleared.
        // With false only the activity and the dependents that forget handles are cleared.
        if (is_inbound) {
            forgetFrom(activity);
        } else {
            forget(activity);
        }
    }
    
    /**
     * Indicates that the schemas downstream of a particular output
     * may be out of date and need to be recomputed afresh.
     * 
     * @param ionode      The node whose schemas are dirty.
     * @param is_inbound  <true> to forget everything downstream of an output node.
     * 
     * @modifies  records 
     */
    public void setDirty(RIONode ionode, boolean is_inbound) {
    	// A non-output node, or is_inbound set to false, leaves every record untouched.
    	if (is_inbound && ionode instanceof ROutput) {
    		forgetFrom((ROutput)ionode);
    	}
    }
    
    //-----------------
    // Implementation 
    //-----------------

    /**
     * Removes the cached XSDs of the activity and of the nodes that
     * depend on it directly.
     * 
     * @see #setDirty 
     *  
     * @param activity  The activity that may be out of date.
     *
     * @modifies  records
     */
    private void forget(RAbstractActivity activity) {
        //
        // Remove the XSD for activity.
        //
        if (records.containsKey (activity)) {
            records.remove (activity);
        }
        //
        // Recurse down the tree
        //
        if (activity instanceof RConditional) {
            // A conditional hands its data-in on to downstream nodes, so clearing it must also
            // clear everything reached from that input.
            forgetFrom (((RConditional) activity).getDataIn ());
        } else if (activity instanceof RMapOutFrom) {
        	// The cast assumes every RMapOutFrom sits directly inside an RConditional. Any other
        	// container throws ClassCastException here.
        	RConditional parent = (RConditional)activity.eContainer();	
		 	// Must clear out the invalid cache for all the conditional's outputs.
		 	EList<ROutput> outputs = parent.getActivityOutputs();
		 	// Only the conditional's outbound XSD is cleared. Its inbound, parameter and
		 	// authentication XSDs stay cached.
		 	XSDRecord conditional_record = records.get (parent);
		 	if (conditional_record != null) {
		 		conditional_record.setOutbound (null);
		 	}
		 	// Each conditional output is walked so that activities wired to any branch lose their
		 	// cached XSDs too.
		 	for (Iterator<ROutput> j = outputs.iterator (); j.hasNext (); ) {
		    	 ROutput out = (ROutput) j.next ();
		    	 forgetFrom (out);
		 	} 		
        } else if (activity instanceof RForEach) {
        	// This assumes getProcess() is non-null. The process's activity inputs are cast to
        	// ROutput, so each one must also be an ROutput or the cast at the next step throws.
        	EList<RInput> forinputs = ((RForEach)activity).getProcess().getActivityInputs();
        	for (Iterator<RInput> j = forinputs.iterator(); j.hasNext();) {
        		ROutput out = (ROutput)j.next();
        		forgetFrom (out);
        	}
        }
    }
    
    /**
     * Destroy documents at this location and forward.
     * 
     * @modifies  records
     */
    private void forgetFrom(RAbstractActivity activity) {
        //
        // Remove the XSD for activity.
        //
        forget (activity);
        
        // Recurse down the tree.
        EList<ROutput> outs = activity.getActivityOutputs ();
        // Recursion follows connections with no visited set. A cycle in the graph would recurse
        // until the stack overflows.
        for (Iterator<ROutput> i = outs.iterator (); i.hasNext(); ) {
            ROutput out = (ROutput) i.next ();
            forgetFrom (out);
        }
    }
    
    private void forgetFrom(ROutput output) {
    	for (Iterator<RConnection> i = output.getConnections().iterator(); i.hasNext();) {
    		RConnection connection = (RConnection)i.next();
    		RInput targetInput = connection.getInput();
    		if (targetInput != null) {
    			// The input's container is taken to be an activity, and it may be null when the
    			// input is not attached.
    			RAbstractActivity targetActivity = (RAbstractActivity)targetInput.eContainer();
    			
    			// it has contributed to another activity's inbound type?
    			// The container may be null when the input is not attached.
    			if (targetActivity != null && !(targetActivity instanceof RProcess)) { 	    			
    				forgetFrom(targetActivity);
    			} else {
    				if (targetActivity != null) {
    					// The input belongs to a process; invalidate the outbound XSD
    					// of the for-each that uses it.
        				RForEach forEach = new ForEachProcessUsageCrossReferencer(targetActivity).get();
        				if (forEach != null) {
        		    		XSDRecord record = records.get(forEach);
        		    		if (record != null) {
        		    			record.setOutbound(null);
        		    		}
        				}
        				// Only forget is called here, not forgetFrom, so the process's own record
        				// and direct dependents are cleared without walking on through its
        				// outputs.
        				forget(targetActivity);
    				}
    			}	   		    		
    		}
    	}
    }
    
    /**
     * @param     elem Any XSD-generating rapid.
     * @return    An XSD record for elem, created if missing.
     * 
     * @postcondition records.containsKey (elem)
     * 
     * @modifies    records
     */
    private XSDRecord getRecord(EObject elem) {
        // Records are keyed by the EObject itself, so the HashMap uses the equality defined on the
        // model objects.
        XSDRecord result = records.get (elem);

        if (result == null) {
            result = new XSDRecord ();
            // This creates the record on first use, so setters and getters can always write into
            // it.
            records.put (elem, result);
        }        
        
        return result;
    }
    
    /**
     * @param      elem Any XSD-generating rapid.
     * @return     An XSD generation rule for this rapid.
     */    
    private XSDRule getRule(EObject elem) {
        // In practice the list ends with the activity rule, so this fallback is only returned when
        // every rule, that one included, rejects the element.
        XSDRule result = defaultRule;
        
        for (Iterator<XSDRule> i = rules.iterator (); i.hasNext (); ) {
            XSDRule rule = (XSDRule) i.next ();
            // The first match stops the search, so later rules are never asked.
            if (rule.supports (elem)) {
                result = rule;
                break;
            }
        }
                
        return result;
    }

    //---------------
    // Constructor
    //---------------

    /**
     *  @postcondition records != null 
     *               && defaultRule != null
     */
    public XSDManager() {
        // The cache starts empty and each record is filled on demand by the getters.
        records = new HashMap<EObject,XSDRecord> ();
        defaultRule = new DefaultRule ();
    }
    
    //---------------
    // Validation
    //---------------
    /**
     * Compute XSD only for elements that are well-formed.
     * 
     * @param activity
     * @return true if an XSD may be computed for the element.
     */
    private boolean canGenerateXSD(EObject activity) {
    	// This single check gates every generating getter. Setters and the has-XSD queries bypass
    	// it.
    	return ValidationHelper.getInstance().canComputeXSD(activity);
    }
}
