/*
 * Removes the ITEM, DATE and WIDGET entries from the literal type combo. Every other element,
 * including ones that are not RTypeEnum values, stays visible.
 */
package com.soltano.rapid.properties.rliteral;

import com.soltano.rapid.RTypeEnum;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class LiteralTypeFilter extends ViewerFilter {

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		if (element.equals(RTypeEnum.ITEM)) return false;
		if (element.equals(RTypeEnum.DATE)) return false;
		if (element.equals(RTypeEnum.WIDGET)) return false;
		return true;
	}

}
