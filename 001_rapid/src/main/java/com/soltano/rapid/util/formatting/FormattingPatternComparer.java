/*
 * JFace element comparer that matches formatting patterns with each other or with a tag string; a
 * String on either side is compared with the other side's getExpressionTag.
 */
package com.soltano.rapid.util.formatting;

import org.eclipse.jface.viewers.IElementComparer;

public class FormattingPatternComparer implements IElementComparer {

	@Override
	public boolean equals(Object element, Object input) {
		if (element instanceof FormattingPattern && input instanceof FormattingPattern) {
			return element.equals(input);
		} else if (element instanceof String && input instanceof FormattingPattern) {
			return element.equals(((FormattingPattern) input).getExpressionTag());
		} else if (element instanceof FormattingPattern && input instanceof String) {
			return input.equals(((FormattingPattern) element).getExpressionTag());
		}
		
		return false;
	}

	@Override
	public int hashCode(Object element) {
		// A constant hash keeps every element in one bucket, which stays consistent with equals
		// even when a String equals a pattern.
		return 0;
	}

}
