/*
 * Supplies every RTypeEnum value as a viewer's elements, whatever input it is given. Dispose and
 * input changes need no work.
 */
package com.soltano.rapid.properties.io;

import com.soltano.rapid.RTypeEnum;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class RTypeContentProvider implements IStructuredContentProvider
{

	public Object[] getElements( Object inputElement )
	{
		return RTypeEnum.values();
	}

	public void dispose()
	{
	}

	public void inputChanged( Viewer viewer, Object oldInput, Object newInput )
	{
	}

}
