/*
 * Sets a table cell's text from the ProcessAssociation in that row by looking its part name up in
 * the current project's master document, then showing the part's alias with the alias of its
 * screen part.
 */
package com.soltano.rapid.properties.process;

import com.soltano.core.util.workbench.DocHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.UIMLDocument;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ViewerCell;

public class PartIDLabelProvider extends CellLabelProvider
{

	public PartIDLabelProvider()
	{
	}

	public void update(ViewerCell cell)
	{
		WorkbenchHelper wbHelper = WorkbenchHelper.getInstance();
		DocHelper docHelper = wbHelper.getDocHelper();
		UIMLDocument doc = wbHelper.getMasterDocument(wbHelper.getCurrentProject());
		
		// A null part name leaves this null, so the cell shows no text.
		String label = null;
		ProcessAssociation assoc = (ProcessAssociation)cell.getElement();
		
		
		String partName = assoc.getPartName();
		if (partName != null)
		{
			Part partElement = (Part)doc.getElement(partName);
			Part screenPart = docHelper.getScreenPart(partElement);

			// These placeholders stay in the label when the name resolves to no element in the
			// document.
			String eventAlias = "<Deleted Part>";
			String screenAlias = "<Unknown Screen>";
			
			if (partElement != null)
			{
				eventAlias = partElement.getAlias();
				screenAlias = screenPart.getAlias();
			}
			label = "\"" + eventAlias + "\" from screen \"" + screenAlias + "\"";
		}
		
		
		cell.setText(label);
	}

}
