package com.soltano.rapid.properties.invoke.wsdl;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides content for the WSDL Library view.
 */
public class WSDLLibraryContentProvider implements IStructuredContentProvider {

	public WSDLLibraryContentProvider () {
		super ();
	}
	
	/**
	 * Returns an array of elements to display on the WSDL List
	 * 
	 * @param input is the object we would like to get the elements from 
	 * @return a list of the elements
	 */
    public Object[] getElements(final Object input) {
    	
    	// The input must be a List; a null input throws here.
    	return ((List) input).toArray();
    }

	public void dispose() {
	}

	public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
	}

}
