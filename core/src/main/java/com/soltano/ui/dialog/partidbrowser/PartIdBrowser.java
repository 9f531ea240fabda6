package com.soltano.ui.dialog.partidbrowser;

import com.soltano.dom.uiml.Interface;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.Template;
import com.soltano.dom.uiml.UIML;
import com.soltano.dom.uiml.UIMLElement;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Shows the part tree of a UIML model (the active structure, or the first template when there is
 * no interface) and returns the id of the chosen part.
 */
public class PartIdBrowser extends Dialog {

	private String partId;
	private UIML model;
	private boolean expandAll;

	/**
	 * @param partId the id of the part to select first, or null
	 * @param expandAll true to open the whole tree, false to open the screens only
	 */
	public PartIdBrowser(Shell parentShell, String partId, UIML model, boolean expandAll) {
		super(parentShell);
		this.partId = partId;
		this.model = model;
		this.expandAll = expandAll;
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Select Part");
	}

	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		TreeViewer viewer = new TreeViewer(area, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.widthHint = 300;
		data.heightHint = 350;
		viewer.getTree().setLayoutData(data);
		viewer.setContentProvider(new BrowserContentProvider());
		viewer.setLabelProvider(new BrowserLabelProvider());
		viewer.setInput(getRoot());
		if (expandAll) {
			viewer.expandAll();
		} else {
			viewer.expandToLevel(2);
		}
		for (Part part : model.getDescendants(Part.class)) {
			if (partId != null && partId.equals(part.getId())) {
				viewer.setSelection(new StructuredSelection(part), true);
				break;
			}
		}
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				Object selected = ((IStructuredSelection) event.getSelection()).getFirstElement();
				partId = selected == null ? null : ((Part) selected).getId();
			}
		});
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				okPressed();
			}
		});
		return area;
	}

	private UIMLElement getRoot() {
		Interface iface = model.getActiveInterface();
		if (iface != null) {
			return iface.getActiveStructure();
		}
		List<Template> templates = model.getTemplates();
		return templates.isEmpty() ? null : templates.get(0);
	}

	/**
	 * @return the id of the chosen part, or null if none is selected
	 */
	public String getPartId() {
		return partId;
	}
}
