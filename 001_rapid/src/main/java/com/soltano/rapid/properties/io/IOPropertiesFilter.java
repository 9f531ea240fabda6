/*
 * Accepts an object only when it is an input or output edit part whose model is a process input or
 * output and whose parent is a process edit part. Everything else, including null, is rejected.
 */
package com.soltano.rapid.properties.io;

import com.soltano.rapid.RIONode;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RProcessOutput;
import com.soltano.rapid.editpart.InputEditPart;
import com.soltano.rapid.editpart.OutputEditPart;
import com.soltano.rapid.editpart.ProcessEditPart;

import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.IFilter;

/** 
 * Filter for process input and output nodes
 */
public class IOPropertiesFilter implements IFilter
{
	public boolean select( Object toTest )
	{
		boolean select= false;
		
		if ( ( toTest instanceof InputEditPart ) || ( toTest instanceof OutputEditPart ) )
		{
			EditPart part= ( EditPart ) toTest;
			EditPart parent= part.getParent();
			RIONode model= (RIONode) part.getModel();
			
			if ( ( model instanceof RProcessInput ) || ( model instanceof RProcessOutput ) )
			{
				// Parts with a matching model but a different parent are rejected.
				if ( parent instanceof ProcessEditPart )
					select= true;
			}
		}

		return select;
	}

}
