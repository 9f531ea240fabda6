/*
 * Turns the operations viewer's input, a WSDL URL string, into that WSDL's operations by asking
 * WSDLHelper each time elements are requested, with a progress monitor that reports nowhere; the
 * input hooks are empty, so nothing is kept between calls.
 */
package com.soltano.rapid.properties.invoke.wsdl;

import com.soltano.rapid.util.wsdl.WSDLHelper;
import com.soltano.udt.services.wsdl.operations.WSDLOperation;

import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides the operations of a WSDL for the operations list.
 */
public class WSDLOperationContentProvider implements IStructuredContentProvider {

	public WSDLOperationContentProvider () {
		super ();
	}
	
	public Object[] getElements(Object inputElement) {
		
		WSDLHelper wh = WSDLHelper.getInstance();
		// The input must be a String; any other input fails this cast.
		List <WSDLOperation> ops = wh.getOperations((String)inputElement, new NullProgressMonitor());
		return ops.toArray();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer arg0, Object arg1, Object arg2) {
	}

}
