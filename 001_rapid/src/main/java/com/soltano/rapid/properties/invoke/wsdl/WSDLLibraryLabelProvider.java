package com.soltano.rapid.properties.invoke.wsdl;

import org.eclipse.jface.viewers.LabelProvider;
import org.jdom.Element;

/**
 * Provides the label text for the WSDL Library view
 */
public class WSDLLibraryLabelProvider extends LabelProvider {
    
    private String url = null;
    
    public WSDLLibraryLabelProvider () {
        super ();
    }
    
    /**
     * Given an element in the list, corresponding to the WSDL in the Library, it
     * returns the proper string to be displayed (basically the element with all 
     * the information up to the final '/' removed.  So instead of 
     * "http://host.example/hello", the user would just see "hello" in their List.
     * 
     * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
     */
    @Override
    public String getText (final Object element) {
    	
        // A JDOM element shows its name attribute, or its tag name when it has none; anything else
        // shows its text.
        if (element instanceof Element) {
            Element e = (Element) element;
            if (e.getAttribute("name") != null) {
                
                url = e.getAttributeValue("name");
            } else {
                
                url = e.getName();
            }
        } else {
            url = super.getText(element);
        }
        
        return this.chopFront ();
    }
    
    /**
     * Removes everything in the string (URL) starting at the beginning and ending at
     * the final '/' in the URL.
     * @return a properly formatted string (URL)
     */
    private String chopFront () {

    	int start = url.lastIndexOf('/') + 1;
    	char[] ChopFront = new char [url.length() - start];
    	url.getChars (start, url.length(), ChopFront, 0);
    	
        String ChoppedFront = new String(ChopFront);
        return ChoppedFront;
    }
}
