/*
 * Gives each row, which is expected to be an OperationalComparator, the comparator's own label;
 * any other type makes the cast throw.
 */
package com.soltano.rapid.properties.util.providers;

import com.soltano.rapid.properties.conditional.OperationalComparator;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Provides labels for operational comparators
 * 
 * @see OperationalComparator
 */
public class OperationalComparatorLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		OperationalComparator comparator = (OperationalComparator) element;
		return comparator.getLabel();
	}
}
