/*
 * Decides which selected objects get the no-properties section. It accepts connections, map-in and
 * map-out objects, plain input and output edit parts, null, and process input or output edit parts
 * whose parent is a subprocess edit part. It rejects process edit parts and everything else.
 */
package com.soltano.rapid.properties.none;

import com.soltano.rapid.RMapInTo;
import com.soltano.rapid.RMapOutFrom;
import com.soltano.rapid.editpart.InputEditPart;
import com.soltano.rapid.editpart.OutputEditPart;
import com.soltano.rapid.editpart.ProcessEditPart;
import com.soltano.rapid.editpart.ProcessInputEditPart;
import com.soltano.rapid.editpart.ProcessOutputEditPart;
import com.soltano.rapid.editpart.RapidConnectionEditPart;
import com.soltano.rapid.editpart.SubProcessEditPart;

import org.eclipse.jface.viewers.IFilter;

public class NoPropertiesFilter implements IFilter {
		
	public boolean select(Object o) {
		
		// Checks run in order and the first matching type decides the result.
		if (o instanceof ProcessEditPart) {
			return false;
		}
		
		if (o instanceof RapidConnectionEditPart) {
			return true;
		}
		
		if (o instanceof RMapInTo ||
				o instanceof RMapOutFrom) {
			return true;
		}
		
		if (o instanceof ProcessOutputEditPart) {
			return (((ProcessOutputEditPart)o).getParent() instanceof SubProcessEditPart);
		}
		
		if (o instanceof ProcessInputEditPart) {
			return (((ProcessInputEditPart)o).getParent() instanceof SubProcessEditPart);
		}
		
		if (o instanceof InputEditPart ||
				o instanceof OutputEditPart) {
			return true;
		}
		
		if (o == null) return true;
		
		return false;
		
	}
}
