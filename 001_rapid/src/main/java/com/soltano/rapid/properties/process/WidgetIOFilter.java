/*
 * Keeps only the process bindings whose node type is WIDGET in a viewer. A binding whose node has
 * no type is always hidden.
 */
package com.soltano.rapid.properties.process;

import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class WidgetIOFilter extends ViewerFilter {

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		ProcessAssociation pa = (ProcessAssociation)element;
		RType rType = pa.getNode().getType();
		if (rType != null) {
			RTypeEnum type = rType.getType();
			if (type == RTypeEnum.WIDGET) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

}
