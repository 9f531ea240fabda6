package com.soltano.rapid.properties.util.expression;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Rows of the expression table: the models of an ExpressionModelList, in list order.
 */
public class ExpressionTableContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		// Any other input, null included, shows an empty table.
		if (inputElement instanceof ExpressionModelList) {
			return ((ExpressionModelList) inputElement).toArray();
		}
		return new Object[0];
	}

	public void dispose() {}

	/**
	 * getElements reads the list on every refresh, so a new input needs no work here.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
}
