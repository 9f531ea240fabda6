package com.soltano.rapid.properties.invoke.ui;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.editpart.ActivityEditPart;

import org.eclipse.jface.viewers.IFilter;

/**
 * This class is used to filter for the UI invoke activities.  This is needed
 * since there are 2 different labels for the different invoke activities.   
 */
public class UIInvokeFilter implements IFilter {

	/**
	 * Accepts both UI get and set invoke types. The activity type must not be null here, since
	 * equals is called on it.
	 */
	public boolean select(Object toTest) {
		
		// let's make sure we have a valid model
		if (toTest instanceof ActivityEditPart) {
			Object model = ((ActivityEditPart)toTest).getModel();
			if (model instanceof RInvoke) {
				String activityType = ((RInvoke)model).getActivityType();
				if (activityType.equals("get_ui_property_invoke") || activityType.equals("set_ui_property_invoke")) {
					return true;
				}
			}
		}
		return false;
	}
}
