/*
 * Gives a JFace structured viewer the comparators of an OperationalComparator array input,
 * returning the input array itself, so the rows keep the array's order.
 */
package com.soltano.rapid.properties.util.providers;

import com.soltano.rapid.properties.conditional.OperationalComparator;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides the comparators of an OperationalComparator[] input, such as
 * OperationalComparator.values().
 */
public class OperationalComparatorContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof OperationalComparator[]) {
			return (OperationalComparator[]) inputElement;
		}
		// Null or any other input yields no rows.
		return new Object[0];
	}

	public void dispose() {}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
}
