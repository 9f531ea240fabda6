package com.soltano.rapid.properties.invoke.wsdl;

import com.soltano.udt.services.wsdl.operations.WSDLOperation;

import org.eclipse.jface.viewers.IElementComparer;

/**
 * This class provides the logic for comparing two elements in a List Viewer
 */
public class WSDLOperationComparer implements IElementComparer {

	/**
	 * Matches an operation name against a WSDLOperation element
	 * @param obj1 may be either a String or a WSDLOperation 
	 * @param obj2 may be either a String or a WSDLOperation 
	 * @return true if the String is the name of the WSDLOperation otherwise it will return false
	 */
	public boolean equals(Object obj1, Object obj2) {
		
		// Only a String against a WSDLOperation, in either order, can match; two Strings or two
		// operations never do.
		if ((obj1 instanceof String) && (obj2 instanceof WSDLOperation)) {
			WSDLOperation wsdl = (WSDLOperation) obj2;
			if (((String) obj1).equals(wsdl.getOperationName())) {
				return true;
			}
		}
		
		if ((obj2 instanceof String) && (obj1 instanceof WSDLOperation)) {
			WSDLOperation wsdl = (WSDLOperation) obj1;
			if (((String) obj2).equals(wsdl.getOperationName())) {
				return true;
			} else {
				return false;
			}
		}
		
		return false;
	}

	/**
	 * Every element hashes alike, so a name and its operation can meet in hash lookups, at the
	 * cost of one shared bucket.
	 */
	public int hashCode(Object obj) {
		return 0;
	}

}
