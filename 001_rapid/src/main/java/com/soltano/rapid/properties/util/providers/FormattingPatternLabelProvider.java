/*
 * Gives each row, which is expected to be a FormattingPattern, the pattern's own label; other
 * types make the cast fail.
 */
package com.soltano.rapid.properties.util.providers;

import com.soltano.rapid.util.formatting.FormattingPattern;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Provides labels for common formatting patterns
 */
public class FormattingPatternLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		FormattingPattern comparator = (FormattingPattern) element;
		return comparator.getLabel();
	}
}
