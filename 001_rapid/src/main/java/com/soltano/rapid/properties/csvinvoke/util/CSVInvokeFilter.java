/*
 * Accepts a selection only when it is an activity edit part whose model is an invoke with activity
 * type "csv_invoke", so callers of this filter act on CSV invokes alone.
 */
package com.soltano.rapid.properties.csvinvoke.util;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.editpart.ActivityEditPart;

import org.eclipse.jface.viewers.IFilter;

public class CSVInvokeFilter implements IFilter {

	@Override
	public boolean select(Object toTest) {
		if (toTest instanceof ActivityEditPart) {
			ActivityEditPart activityEditPart = (ActivityEditPart)toTest;
			Object model = activityEditPart.getModel();
			
			if (model instanceof RInvoke) {
				RInvoke invokeActivity = (RInvoke)model;
				
				String activityType = invokeActivity.getActivityType();
				// The null check runs before equals, and any other type or non-invoke model falls
				// through to false.
				if (activityType != null && activityType.equals("csv_invoke")) {
					//Make sure we have the right invoke type
					return true;
				}
			}
		}
		
		return false;
	}

}
