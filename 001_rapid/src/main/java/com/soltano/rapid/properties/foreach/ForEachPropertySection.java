/*
 * Property tab for a for-each activity. It builds a ForEachPropertyComposite, loads it from the
 * selected RForEach, and on apply runs a SetForEachLoopCommand with the path held by the
 * composite. Clear reloads the tree from the model through the same routine setInput uses.
 */
package com.soltano.rapid.properties.foreach;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RForEach;
import com.soltano.rapid.command.SetForEachLoopCommand;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class ForEachPropertySection extends ApplyCancelPropertySection {

	private ForEachPropertyComposite control = null;

	@Override
	public IRapidPropertyControl createControls(Composite tabbedPropertySheetPage) {

		TabbedPropertySheetWidgetFactory widgetFactory = getWidgetFactory();
		control = new ForEachPropertyComposite(tabbedPropertySheetPage, SWT.NONE, widgetFactory);

		return control;
	}

	@Override
	public boolean doApply() {
		// The cast requires the section's model to be an RForEach whenever apply runs.
		RForEach loop = (RForEach) getModel();
		execute(new SetForEachLoopCommand(loop, control.getOperationPath()));
		return true;
	}

	@Override
	public void doClear() {
		doSetInput((RForEach) getModel());
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		doSetInput((RForEach) getModel());
	}

	private void doSetInput(RForEach model) {
		String operationPath = null;
		WorkbenchHelper workbenchHelper = WorkbenchHelper.getInstance();
		// The stored path is preselected only when the activity belongs to a process; otherwise a
		// null path makes the tree load with nothing selected.
		if (workbenchHelper.getECoreHelper().getProcess(model) != null) {
			operationPath = model.getOperationPath();
		}
		control.setModel(model, operationPath);
	}

	@Override
	public void notifyChanged(Notification notification) {
		// A model notification can arrive after the widget has been disposed, and the refresh is
		// skipped in that case.
		if (!control.isDisposed()) {
			control.refresh();
		}
	}

}
