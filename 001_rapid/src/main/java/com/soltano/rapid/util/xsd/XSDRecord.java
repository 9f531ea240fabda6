package com.soltano.rapid.util.xsd;

import org.jdom.Document;

/**
 * A storage area for inbound, outbound, parameter and authentication XSD.
 * There is one XSDRecord for each element.
 */
public class XSDRecord {

    //----------
    // Fields
    //----------
    
    /**
     * The inbound XSD saved so that it does not have to be recomputed
     * from scratch every time it is requested.
     */
    private Document inbound;
    
    /**
     * The outbound XSD saved so that it does not have to be recomputed
     * from scratch every time it is requested.
     */
    private Document outbound;
    
    /**
     * The parameter XSD saved so that it does not have to be recomputed
     * from scratch every time it is requested.
     */
    private Document parameter; 
         
    /**
     * The authentication XSD saved so that it does not have to be recomputed
     * from scratch every time it is requested.
     */
    private Document authentication;
     
    //----------
    // Accessors 
    //----------
    
    /**
     * Returns the current value for parameter. 
     */
    public Document getParameter() {
        // Null means not computed yet, or cleared. The manager regenerates the value when it sees
        // null.
        return parameter;
    }
    
     /**
     * Sets the value of parameter to a new value.
     * 
     * @promises parameter == value
     */
    public void setParameter(Document value) {
        // Passing null clears the cached value, so the next manager lookup regenerates it.
        parameter = value;
    }
   
    //----------
    // Accessors 
    //----------
    
    /**
     * Returns the current value for authentication. 
     */
    public Document getAuthentication() {
        return authentication;
    }

    /**
     * Sets the value of authentication to a new value.
     */
    public void setAuthentication(Document value) {
        // Passing null makes the next authentication lookup regenerate the value.
        authentication = value;
    }
    
    //----------
    // Accessors 
    //----------
    
    /**
     * Returns the current value for inbound. 
     */
    public Document getInbound() {
        return inbound;
    }
    
    /**
     * Sets the value of inbound to a new value.
     * 
     * @promises inbound == ele
     */
    public void setInbound(Document ele) {
        // The manager's dirty handling clears this indirectly by removing the whole record.
        inbound = ele;
    }
       
    //-------------
    // Accessors
    //-------------
    
    /**
     * Returns the current value for outbound. 
     */
    public Document getOutbound() {
        return outbound;
    }
    
    /**
     * Sets the value of outbound to ele.
     */
    public void setOutbound(Document ele) {
        // This is set to null directly by the manager to invalidate conditionals and for-each
        // outputs while keeping the other three values.
        outbound = ele;
    }
    
    //--------------
    // Constructor 
    //--------------
    
    /**
     * Constructs a new record for the empty XSDs.
     * 
     * @postcondition inbound == null 
     * 				&& outbound == null 
     * 				&& parameter == null 
     * 				&& authentication == null
     */
    public XSDRecord() {
        // All four values start out null, which the manager reads as not computed yet.
        inbound = null;
        outbound = null;
        parameter = null;
        authentication = null;
    }
}
