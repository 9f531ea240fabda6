/*
 * Labels each WSDLOperation with its operation name, shows a fixed error text when that name is
 * null, and leaves any other element to the default LabelProvider text.
 */
package com.soltano.rapid.properties.invoke.wsdl;

import com.soltano.udt.services.wsdl.operations.WSDLOperation;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Provides the label text for the WSDL operations list
 */
public class WSDLOperationLabelProvider extends LabelProvider {

	public WSDLOperationLabelProvider () {
		super ();
	}
	
	@Override
	public String getText(Object element) {
		if (element instanceof WSDLOperation) {
			WSDLOperation op = (WSDLOperation)element;
			if (op.getOperationName() != null) {
				return op.getOperationName();
			} else {
				return "error: operation name = null";
			}
		} else {
			return super.getText(element);
		}
	}
}
