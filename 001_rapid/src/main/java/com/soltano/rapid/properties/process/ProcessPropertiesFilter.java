package com.soltano.rapid.properties.process;

import com.soltano.rapid.editpart.ProcessEditPart;

import org.eclipse.jface.viewers.IFilter;

/**
 * A property filter that selects only process edit parts for the property sheet.
 */
public class ProcessPropertiesFilter implements IFilter
{
	public ProcessPropertiesFilter()
	{
	}
	
	/**
	 * Enables this property section only for process edit parts.
	 */
	public boolean select(Object toTest)
	{
		if (toTest instanceof ProcessEditPart)
		{
			return true;
		}
		return false;
	}

}
