/*
 * Shows the map section only when the selected object is a MapEditPart.
 */
package com.soltano.rapid.properties.map;

import com.soltano.rapid.editpart.MapEditPart;

import org.eclipse.jface.viewers.IFilter;

public class MapPropertiesFilter implements IFilter {

	public boolean select(Object obj) {
		return obj instanceof MapEditPart;
	}

}
