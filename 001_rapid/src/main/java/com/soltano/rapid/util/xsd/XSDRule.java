package com.soltano.rapid.util.xsd;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.jdom.Document;

/**
 * An XSDRule is a rule that generates XSD documents describing either
 * the input or output parameters of Rapid activities. The defaults
 * generate nothing and support nothing.
 */
public abstract class XSDRule {

    //------------------
    // Default Methods
    //------------------

    /**
     * @param     ele An XSD-generating activity.
     * @return    The parameter XSD document, or null by default.
     */
    public Document generateParameterXSD(EObject ele, IProgressMonitor monitor) {        
        // A null return is cached as null, so every request calls the rule again.
        return null;
    }
    
    /**
     * @param     ele An authentication-generating activity.
     * @return    The authentication XSD document, or null by default.
     */
    public Document generateAuthenticationXSD(EObject ele, IProgressMonitor monitor) {        
        return null;
    }

    /**
     * @param     ele An XSD-generating activity.
     * @return    The inbound XSD document, describing the values that
     *            enter the element, or null by default.
     */
    public Document generateInboundXSD(EObject ele, IProgressMonitor monitor) {
        // Subclasses override only the generators they need. Any that are left alone yield null.
        return null;
    }
    
    /**
     * @param     ele An XSD-generating activity.
     * @return    The outbound XSD document, describing the result computed
     *            by the element, or null by default.
     */
    public Document generateOutboundXSD(EObject ele, IProgressMonitor monitor) {        
        return null;
    }

    //-----------------
    // Other Methods
    //-----------------

    /**
     * @param ele Abstract reference to an activity.
     * @return    <true> If ele has a parameter XSD.
     */
    public boolean hasParameterXSD(EObject ele) {
        // This must agree with generateParameterXSD, since callers use it to decide whether to ask
        // for the parameter XSD.
        return false;
    }

    /**
     * @param ele Abstract reference to an activity.
     * @return    <true> If ele has an authentication XSD.
     */
    public boolean hasAuthenticationXSD(EObject ele) {
        return false;
    }
    
    //-----------------
    // Supports Method
    //-----------------

    /**
     * @return    <true> If this rule can generate an XSD document for this element.
     */
    public boolean supports(EObject ele) {
        // With false here a rule is never selected unless it overrides this method. It is the only
        // hook the manager uses when dispatching to rules.
        return false;
    }
}
