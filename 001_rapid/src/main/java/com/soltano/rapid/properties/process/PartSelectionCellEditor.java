/*
 * A cell editor made of a read-only text that shows the chosen part and a push button that opens
 * the part ID browser. Its value goes in as a part name, which doSetValue resolves against the
 * current project's master document to a Part held in the part field, and comes out as that part's
 * ID. Choosing a part in the browser replaces the field, applies the value and closes the editor
 * in one step.
 */
package com.soltano.rapid.properties.process;

import com.soltano.core.util.workbench.DocHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.UIML;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.exception.UIMLException;
import com.soltano.ui.dialog.partidbrowser.PartIdBrowser;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PartSelectionCellEditor extends CellEditor
{
	private Text text;
	private Button button;
	/**
	 * The resolved selection shared by doSetValue, openIDBrowser and doGetValue; null means
	 * nothing is selected.
	 */
	private Part part;
	
	private SelectionListener buttonListener = new SelectionListener()
	{
		public void widgetDefaultSelected(SelectionEvent e)
		{
		}
		
		public void widgetSelected(SelectionEvent e)
		{
			openIDBrowser();
		}
	};

	public PartSelectionCellEditor(Composite parent)
	{
		super(parent, SWT.NONE);
	}

	@Override
	protected Control createControl(Composite parent)
	{
		Composite comp = new Composite(parent, SWT.NONE);
		
		text = new Text(comp, SWT.READ_ONLY);
		text.setBackground(ColorConstants.white);
		button = new Button(comp, SWT.PUSH);
		button.addSelectionListener(buttonListener);

		
		GridLayoutFactory.swtDefaults().numColumns(2).applyTo(comp);
		GridDataFactory.fillDefaults().grab(true, true).applyTo(text);
		GridDataFactory.fillDefaults().applyTo(button);

		
		return comp;
	}

	@Override
	protected Object doGetValue()
	{
		// With no resolved part the editor reports null instead of an ID.
		if (part != null)
			return part.getId();
		return null;
	}

	@Override
	protected void doSetFocus()
	{
		// Focus goes to the button, the only control here the user can act on, since the text is
		// read-only.
		button.setFocus();
	}

	@Override
	protected void doSetValue(Object value)
	{
		// Values that are neither a String nor null are ignored, leaving the previous part and
		// text in place.
		if (value instanceof String)
		{
			WorkbenchHelper wbHelper = WorkbenchHelper.getInstance();
			DocHelper docHelper = wbHelper.getDocHelper();
			String partName = (String)value;
			UIMLDocument doc = wbHelper.getMasterDocument(wbHelper.getCurrentProject());
			// The name must resolve to a part; an unknown name leaves the editor empty.
			part = (Part)doc.getElement(partName);
			if (part == null)
			{
				text.setText("");
				return;
			}
			Part screenPart = docHelper.getScreenPart(part);

			String eventAlias = part.getAlias();
			String screenAlias = screenPart.getAlias();
			
			String label = "\"" + eventAlias + "\" from screen \"" + screenAlias + "\"";
			text.setText(label);
		}
		else if (value == null)
		{
			part = null;
			text.setText("");
		}
	}

	private void openIDBrowser()
	{
		try
		{
			WorkbenchHelper helper = WorkbenchHelper.getInstance();
			Shell shell = Display.getCurrent().getActiveShell();
			
			
			// get the model to analyze
			UIMLDocument doc = helper.getMasterDocument(helper.getCurrentProject());
			UIML model = doc.getUIML();
			
			// Opens with no preselected ID, whatever the editor currently holds.
			PartIdBrowser browser = new PartIdBrowser(shell, null, model, true);
			int response = browser.open();
			
			if (response == IDialogConstants.OK_ID)
			{
				String partName = browser.getPartId();
				// An ID the document cannot resolve stores null, so the applied value is null.
				part = (Part)doc.getElement(partName);
				
				// Pushes the new part to the viewer and then closes the editor, without waiting
				// for focus loss or Enter.
				fireApplyEditorValue();
				deactivate();
			}
		}
		catch (UIMLException e)
		{
			e.printStackTrace();
		}

	}
}
