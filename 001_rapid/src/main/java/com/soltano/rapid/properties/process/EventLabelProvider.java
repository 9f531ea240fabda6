/*
 * Builds the display text for an Event in a viewer by resolving the event's part name in the
 * event's own document and naming the screen that holds it, as "alias" from screen "alias".
 */
package com.soltano.rapid.properties.process;

import com.soltano.core.util.workbench.DocHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Part;

import org.eclipse.jface.viewers.LabelProvider;

public class EventLabelProvider extends LabelProvider
{
	public EventLabelProvider()
	{
	}
	
	public String getText(Object element)
	{
		// Stays empty when the lookup throws ModelException, so the viewer shows a blank entry
		// instead of failing.
		String label = "";
		
		try
		{
			DocHelper docHelper = WorkbenchHelper.getInstance().getDocHelper();
			Event event = (Event)element;
			
			Part partElement = (Part)event.getDocument().getElement(event.getPartName());
			if (partElement != null)
			{
				Part screenPart = docHelper.getScreenPart(partElement);
	
				String eventAlias = partElement.getAlias();
				String screenAlias = screenPart.getAlias();
				
				label = "\"" + eventAlias + "\" from screen \"" + screenAlias + "\"";
			}
			else
			{
				label = "<Deleted Part>";
			}
		}
		catch (ModelException e)
		{
			e.printStackTrace();
		}
		
		return label;
	}

}
