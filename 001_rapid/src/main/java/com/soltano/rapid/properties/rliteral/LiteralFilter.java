/*
 * Decides whether the literal property tab applies to a selection. It accepts an ActivityEditPart
 * only when its model is an RInvoke whose activity type is exactly "literal_invoke". Anything else
 * is rejected.
 */
package com.soltano.rapid.properties.rliteral;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.editpart.ActivityEditPart;

import org.eclipse.jface.viewers.IFilter;

public class LiteralFilter implements IFilter {

	public boolean select(Object toTest) {
		if (toTest instanceof ActivityEditPart) {
			ActivityEditPart aep = (ActivityEditPart)toTest;
			RAbstractActivity activity = aep.getCastedModel();
			if (activity instanceof RInvoke) {
				RInvoke inv = (RInvoke)activity;
				String type = inv.getActivityType();
				// The comparison is case-sensitive and exact.
				if (type.equals("literal_invoke")) {
					return true;
				}
			}
		}
		return false;
	}

}
