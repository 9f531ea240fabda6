/*
 * A dialog-backed table cell editor that lets the user pick a part ID from the current project's
 * master UIML model through a part ID browser, seeded with the cell's current value.
 */
package com.soltano.rapid.properties.process;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.uiml.UIML;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.exception.UIMLException;
import com.soltano.ui.dialog.partidbrowser.PartIdBrowser;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class PartIDCellEditor extends DialogCellEditor
{

	public PartIDCellEditor(Composite parent)
	{
		super(parent);
	}

	/**
	 * Opens the part ID browser and returns the chosen part ID, or null if cancelled
	 */
	protected Object openDialogBox(Control cellEditorWindow)
	{
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		
		try
		{
			WorkbenchHelper helper = WorkbenchHelper.getInstance();
			
			// get the model to analyze
			UIMLDocument doc = helper.getMasterDocument(helper.getCurrentProject());
			UIML model = doc.getUIML();
			// The cell value is expected to be a String, and it preselects that ID in the browser.
			String defaultValue = (String)getValue();
			
			PartIdBrowser browser = new PartIdBrowser(shell, defaultValue, model, false);
			int response = browser.open();
			
			if (response == IDialogConstants.OK_ID)
			{
				return browser.getPartId();
			}
		}
		catch (UIMLException e)
		{
			e.printStackTrace();
		}

		// Also reached on UIMLException; DialogCellEditor applies no new value when null comes
		// back, so the cell keeps its old ID.
		return null;
	}

}
