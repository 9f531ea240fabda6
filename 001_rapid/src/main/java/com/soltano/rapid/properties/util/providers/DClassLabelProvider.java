/*
 * Labels each row, which must be a D_Class, with its id; any other object makes the cast fail.
 */
package com.soltano.rapid.properties.util.providers;

import com.soltano.dom.uiml.D_Class;

import org.eclipse.jface.viewers.LabelProvider;

public class DClassLabelProvider extends LabelProvider {
	
	public String getText(Object element) {
		D_Class dClass = (D_Class) element;
		return dClass.getId();
	}
}
