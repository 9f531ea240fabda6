package com.soltano.rapid.properties.uiml;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.editpart.ActivityEditPart;

import org.eclipse.jface.viewers.IFilter;

/**
 * Implements a filter capable of determining whether a context of an editor
 * contains a function call activity that is calling either get_property or
 * set_property.
 */
public class UIMLPropertyInvokeFilter implements IFilter {

	/**
	 * Accepts an edit part only when its model is an RInvoke whose activity type exactly matches
	 * one of the two property invoke types; anything else, including null, is rejected.
	 */
	public boolean select(Object toTest) {
		if( toTest instanceof ActivityEditPart ){
			ActivityEditPart part = (ActivityEditPart)toTest;
			Object model = part.getModel();
			if( model instanceof RInvoke ){
				String type = ((RInvoke)model).getActivityType();
				if( "get_property_invoke".equals( type ) || "set_property_invoke".equals( type ) )
					return true;
			}
		}
		return false;
	}

}
