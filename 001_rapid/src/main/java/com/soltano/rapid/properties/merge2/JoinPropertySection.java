/*
 * Property-sheet section that shows a JoinComposite for a selected merge activity and turns its
 * connections into a JoinCommand on apply. setInput looks at the first selected element, and only
 * when it is an ActivityEditPart whose model is an RMerge does it store that merge and load it
 * into the composite. createControls must run before setInput, which uses the control. The section
 * listens to the merge and its inputs and reloads the composite on matching ADD notifications.
 */
package com.soltano.rapid.properties.merge2;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMerge;
import com.soltano.rapid.RapidPackage;
import com.soltano.rapid.command.JoinCommand;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class JoinPropertySection extends ApplyCancelPropertySection {
	
	private JoinComposite control = null;
	private RMerge model = null;

	/**
	 * Creates the join composite for this section.
	 */
	public IRapidPropertyControl createControls(Composite parent) {
		TabbedPropertySheetWidgetFactory factory = this.getWidgetFactory();
		control = new JoinComposite(parent, 0, factory);
		return control;	
	}
	
	/**
	 * Selections that are not a merge activity leave both the stored model and the composite as
	 * they were.
	 */
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		if(selection instanceof IStructuredSelection) {
			Object input = ((IStructuredSelection)selection).getFirstElement();

			if (input instanceof ActivityEditPart) {
				RAbstractActivity temp = ((ActivityEditPart)input).getCastedModel();
				if (temp instanceof RMerge) {
					model = (RMerge)temp;
					control.setModel(model);
				}
			}
		}
	}
	
	/**
	 * Called when clearing.  This sets the input again.
	 */
	public void doClear() {
			control.setModel(model);
	}
	
	/**
	 * Registers this section on the given object and, for a merge, on each activity input present
	 * at that moment, so changes to those inputs also reach notifyChanged.
	 */
	public void hookIntoModel(EObject model) {
		model.eAdapters().add(this);
		if (!(model instanceof RMerge)) {
			return;
		}
		for (Iterator i = ((RMerge)model).getActivityInputs().iterator(); i.hasNext();) {
			RInput input = (RInput) i.next();
			input.eAdapters().add(this);
		}
	}

	/**
	 * Reloads the model when an element is added to feature 6 of the merge.
	 */
	public void notifyChanged(Notification notification) {

		// Only ADD events are examined; other event types and feature IDs fall through with no
		// effect. The disposed check skips reloading a composite whose widgets are gone.
		int type = notification.getEventType();

		switch (type) {
		case Notification.ADD:
			
			int featureId = notification.getFeatureID(RapidPackage.class);
			switch (featureId) {
			case 6:
				if (!control.isDisposed()) {
					control.setModel(model);
				}
			}
			
		}
	}
	
	/**
	 * Builds the command from the live connection map and the canvas's left-side items, runs it
	 * through execute, and always reports success.
	 */
	public boolean doApply() {

		Map connections = control.getConnectionMap();
		execute(new JoinCommand(model, connections, control.getLeftSide()));
		return true;
	}

}
