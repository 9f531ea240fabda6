package com.soltano.rapid.properties.invoke.wsdl;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.editpart.ActivityEditPart;

import org.eclipse.jface.viewers.IFilter;

/**
 * This class filters the selection to only those activities that are
 * WSDL Invokes
 */
public class WSDLInvokeFilter implements IFilter {

	public boolean select(Object obj) {

		if (obj instanceof ActivityEditPart) {
			ActivityEditPart aep = (ActivityEditPart) obj;
			
			Object model = aep.getModel();
			
			if (model instanceof RInvoke && "wsdl_invoke".equals(((RInvoke) model).getActivityType())) {
		    	return true;
			}
		}
		
		return false;
	}
}
