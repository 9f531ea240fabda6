/*
 * Labels each row, which must be a D_Property, with its name; any other type makes the cast throw.
 */
package com.soltano.rapid.properties.util.providers;

import com.soltano.dom.uiml.D_Property;

import org.eclipse.jface.viewers.LabelProvider;

public class DPropertyLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		D_Property dProperty = (D_Property) element;
		return dProperty.getName();
	}

}
