/*
 * Shows a MapComposite for the RMap behind a selected activity edit part. setInput takes the model
 * from the selection and loads it into the control. hookIntoModel registers this section as an
 * adapter on the map and on each of its inputs and outputs, which lets notifyChanged reload the
 * control. doApply turns the control's current connections into a MapCommand, and doClear throws
 * away edits by reloading from the model.
 */
package com.soltano.rapid.properties.map;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMap;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RapidPackage;
import com.soltano.rapid.command.MapCommand;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class MapPropertySection extends ApplyCancelPropertySection {

	private MapComposite control = null;
	private RMap model = null;

	@Override
	public IRapidPropertyControl createControls(Composite parent) {
		TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
		this.control = new MapComposite(parent, SWT.NONE, factory);
		return control;
	}

	/**
	 * createControls must have run first, because the control is used here. If the selection is
	 * not an ActivityEditPart whose model is an RMap, the previous model and the control's
	 * contents stay as they are.
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		if (selection instanceof IStructuredSelection) {
			Object obj = ((IStructuredSelection) selection).getFirstElement();
			if (obj instanceof ActivityEditPart) {
				RAbstractActivity activity = ((ActivityEditPart) obj).getCastedModel();
				if (activity instanceof RMap) {
					this.model = (RMap) activity;
					control.setModel(model);
				}
			}
		}
	}

	@Override
	public void hookIntoModel(EObject object) {
		// The section listens on the map and also on every RInput and ROutput it holds, so changes
		// to those objects reach notifyChanged too.
		object.eAdapters().add(this);
		if (object instanceof RMap) {
			RMap map = (RMap) object;
			for (Iterator it = map.getActivityInputs().iterator(); it.hasNext();) {
				RInput input = (RInput) it.next();
				input.eAdapters().add(this);
			}

			for (Iterator it = map.getActivityOutputs().iterator(); it.hasNext();) {
				ROutput output = (ROutput) it.next();
				output.eAdapters().add(this);
			}
		}
	}

	@Override
	public void notifyChanged(Notification notification) {
		int eventType = notification.getEventType();
        int featureId = notification.getFeatureID(RapidPackage.class);

		// Only a SET notification whose RapidPackage feature ID is 6 reloads the control, and not
		// when the control is disposed. Every other event is ignored.
		switch (eventType) {
			case Notification.SET :
				switch (featureId) {
					case 6 :
						if (!control.isDisposed()) {
							control.setModel(model);
						}
						break;
					default :
						break;
				}
				break;
			default :
				break;
		}
	}


	/**
	 * @return a boolean corresponding to whether the apply was successful
	 */
	@Override
	public boolean doApply() {
		// Passes the control's read-only view of the adds to the command. The method returns true
		// without checking how the command turned out.
		EList adds = control.getAdds();
		execute(new MapCommand(model, adds));
		return true;
	}

	/**
	 * performs 'cancel' on the page
	 * refreshes the section
	 */
	@Override
	public void doClear() {
		// setModel rebuilds the adds from the model, so cancel drops every connection that was not
		// applied.
		control.setModel(model);
	}
	
	
}
