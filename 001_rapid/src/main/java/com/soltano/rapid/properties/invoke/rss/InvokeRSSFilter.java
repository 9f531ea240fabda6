package com.soltano.rapid.properties.invoke.rss;

import com.soltano.rapid.RInvoke;
import com.soltano.rapid.editpart.ActivityEditPart;

import org.eclipse.jface.viewers.IFilter;

/**
 * This class is used to filter for the RSS Invoke activity.  
 * This is needed to separate the RInvoke activity of type "rss_invoke" 
 * from the rest of the invoke activities. 
 */
public class InvokeRSSFilter implements IFilter {
	/**
	 * Accepts only activity edit parts whose model is an RInvoke of type "rss_invoke"; the
	 * constant comes first so a null activity type yields false instead of throwing.
	 */
	public boolean select (Object toTest){

		// let's make sure we have a valid model
		if (toTest instanceof ActivityEditPart) {
			Object model = ((ActivityEditPart)toTest).getModel();
			if (model instanceof RInvoke) {
				String activityType = ((RInvoke)model).getActivityType();
				if ("rss_invoke".equals(activityType)){
					return true;
				}
			}
		}
		return false;
	}
}
