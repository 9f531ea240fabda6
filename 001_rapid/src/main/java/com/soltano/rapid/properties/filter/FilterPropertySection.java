/*
 * Connects a property tab to a selected filter activity. setInput takes the RFilter from the first
 * selected edit part and passes it to the FilterComposite. Model notifications refresh that
 * composite. Apply wraps the composite's edited FilterModel in a SetFilterExpressionCommand, and
 * clear discards the composite's edits. createControls must run before notifyChanged, doApply and
 * doClear, because those three use the composite directly.
 */
package com.soltano.rapid.properties.filter;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RFilter;
import com.soltano.rapid.command.SetFilterExpressionCommand;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

public class FilterPropertySection extends ApplyCancelPropertySection {

	FilterComposite filterComposite;

	
	/**
	 * Replaced only when the first selected element is an ActivityEditPart whose model is an
	 * RFilter; any other selection leaves the previous value in place.
	 */
	private RFilter filter = null;

	@Override
	public IRapidPropertyControl createControls(Composite tabbedPropertySheetPage) {

		filterComposite = new FilterComposite(tabbedPropertySheetPage, SWT.NONE);
		return filterComposite;
		
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);

		if (selection instanceof StructuredSelection) {
			StructuredSelection theSelection = (StructuredSelection) selection;
			Object obj = theSelection.getFirstElement();

			if (obj instanceof ActivityEditPart) {
				ActivityEditPart activityEditPart = (ActivityEditPart) obj;
				RAbstractActivity activity = activityEditPart.getCastedModel();
				if (activity instanceof RFilter) {
					filter = (RFilter) activity;
					// setInput can arrive before createControls has built the composite, so the
					// filter is handed over only when the composite exists.
					if (filterComposite != null){
						filterComposite.setRFilter(filter);
					}
				}
			}
		}

	}

	@Override
	public void notifyChanged(Notification notification) {
		filterComposite.inputChanged();
	}

	@Override
	public boolean doApply() {

		execute(new SetFilterExpressionCommand(filter, filterComposite.getFilterModel()));
		// Passes the filter back to the composite after the command has run, so the composite is
		// reloaded from the filter's applied state.
		filterComposite.setRFilter(filter);
		// take data from FilterModel and set it into the filter
		return true;
	}

	@Override
	public void doClear() {
		filterComposite.clearChanges();
	}

}
