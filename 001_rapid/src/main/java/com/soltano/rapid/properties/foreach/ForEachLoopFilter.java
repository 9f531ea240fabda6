/*
 * Lets the for-each property section appear only when the selected object is a ForEachEditPart.
 */
package com.soltano.rapid.properties.foreach;

import com.soltano.rapid.editpart.ForEachEditPart;

import org.eclipse.jface.viewers.IFilter;

public class ForEachLoopFilter implements IFilter {

	public boolean select(Object toTest) {
		if (toTest instanceof ForEachEditPart)
			return true;
		
		return false;
	}

}
