package com.soltano.rapid.properties.schema;

import com.soltano.rapid.properties.AbstractTabbedPropertySection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Data structure tab: shows the incoming and outgoing schema of the selected object. Nothing is
 * edited, so there are no Apply and Reset buttons.
 */
public class SchemaPropertySection extends AbstractTabbedPropertySection {

	private InputOutputComposite control = null;

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		super.createControls(parent, tabbedPropertySheetPage);
		// setInput and notifyChanged use this control, so createControls has to run first.
		control = new InputOutputComposite(parent, SWT.NONE, getWidgetFactory());
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// Hands the newly selected model to both trees.
		control.setModel(getModel());
	}

	/**
	 * A change on an input or output reloads both trees.
	 */
	@Override
	public void notifyChanged(Notification notification) {
		// Notifications can still arrive after the sheet has disposed the control.
		if (!control.isDisposed()) {
			// Setting the same model again rebuilds both trees from its current inputs and
			// outputs.
			control.setModel(control.getModel());
		}
	}

	@Override
	public boolean shouldUseExtraSpace() {
		// Lets the trees take the sheet's remaining height.
		return true;
	}
}
