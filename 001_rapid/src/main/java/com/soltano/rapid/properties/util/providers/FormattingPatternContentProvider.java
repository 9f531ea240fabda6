/*
 * Gives a JFace structured viewer the patterns of a FormattingPattern array input, returning the
 * input array itself as the element list.
 */
package com.soltano.rapid.properties.util.providers;

import com.soltano.rapid.util.formatting.FormattingPattern;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides the formatting patterns of a FormattingPattern[] input.
 */
public class FormattingPatternContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof FormattingPattern[]) {
			return (FormattingPattern[]) inputElement;
		}
		// Null or any other input gives an empty viewer.
		return new Object[0];
	}

	public void dispose() {}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
}
