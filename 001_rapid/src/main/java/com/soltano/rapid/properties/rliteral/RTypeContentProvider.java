/*
 * Supplies the literal type combo with every RTypeEnum value, whatever input the viewer was given.
 * LiteralTypeFilter later hides the types that are not allowed.
 */
package com.soltano.rapid.properties.rliteral;

import com.soltano.rapid.RTypeEnum;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class RTypeContentProvider implements IStructuredContentProvider {

	public void dispose() {
		// nothing to do
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// nothing to do
	}

	public Object[] getElements(Object inputElement) {
		// The input element is ignored. setInput in the combo only serves to start the refresh.
		return RTypeEnum.values();
	}

}
