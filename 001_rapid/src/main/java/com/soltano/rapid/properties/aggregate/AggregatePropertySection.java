/*
 * Connects the aggregate editor control to the RAggregateData of the selected activity and applies
 * its edits as a command. setInput loads the model into the control, doApply turns the control's
 * entries, alias and delimiter into an AggregateCommand, and doClear reloads the model to drop
 * edits. The section listens to the activity, its inputs and its outputs. It reloads the control
 * when notifyChanged sees a SET or ADD on feature ID 6.
 */
package com.soltano.rapid.properties.aggregate;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RAggregateData;
import com.soltano.rapid.RConcat;
import com.soltano.rapid.RInput;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RTransform;
import com.soltano.rapid.RapidPackage;
import com.soltano.rapid.command.AggregateCommand;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.LinkedList;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.jdom.Document;

public class AggregatePropertySection extends ApplyCancelPropertySection {

	private AggregatePropertyComposite control = null;
	/**
	 * Last RAggregateData taken from the selection; notifyChanged reloads the control from it.
	 */
	RAggregateData model = null;

	@Override
	public IRapidPropertyControl createControls(Composite parent) {
		TabbedPropertySheetWidgetFactory wFactory = getWidgetFactory();
		control = new AggregatePropertyComposite(parent, SWT.NONE, wFactory);
		return control;
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structedSelection = (IStructuredSelection) selection;
			Object obj = structedSelection.getFirstElement();
			if (obj instanceof ActivityEditPart) {
				ActivityEditPart ep = (ActivityEditPart) obj;
				RAbstractActivity casted = ep.getCastedModel();
				if (casted instanceof RAggregateData) {
					model = (RAggregateData) casted;
					control.setModel(model);
				}
			}
		}
	}

	@Override
	public boolean doApply() {
		RAggregateData aggData = (RAggregateData) getModel();
		LinkedList<RConcat> concatPaths = control.getConcatNodes();
		String nodeName = control.getNodeName();
		String delimiter = control.getDefaultDelimiter();

		if (control.checkDirtyness()) {
			EList<RInput> act_inputs = aggData.getActivityInputs();
			RInput input = act_inputs.get(0);
			// get the outbound xsd of the input
			XSDManager xsdManager = XSDManager.getInstance();
			Document xsd = xsdManager.getOutboundXSD(input, new NullProgressMonitor());

			if (xsd != null) {
				AggregateCommand command = new AggregateCommand(aggData, concatPaths, nodeName, delimiter);
				execute(command);
			}
		}
		return true;

	}

	@Override
	public void doClear() {
		// Puts the model back into the control, then fills the table list with copies of the
		// model's transforms. After this, edits in the table do not act directly on the model.
		RAggregateData aggData = (RAggregateData) getModel();
		control.setModel(aggData);
		LinkedList<RConcat> concatPaths = control.getConcatNodes();
		concatPaths.clear();
		for (RTransform rtransform : aggData.getTransforms()) {
			concatPaths.add((RConcat) EcoreUtil.copy(rtransform));
		}
	}

	@Override
	public void notifyChanged(Notification notification) {
		int eType = notification.getEventType();
		int featureIndex = notification.getFeatureID(RapidPackage.class);
		switch (eType) {
		case Notification.SET: {
			switch (featureIndex) {
			case 6: {
				if (!control.isDisposed()) {
					control.setModel(model);
				}
				break;
			}
			}
			break;
		}
		case Notification.ADD: {
			switch (featureIndex) {
			case 6: {
				if (!control.isDisposed()) {
					control.setModel(model);
				}
				break;
			}
			}
			break;
		}
		default:
			return;
		}
	}

	@Override
	public void hookIntoModel(EObject eobject) {
		eobject.eAdapters().add(this);
		if (eobject instanceof RAggregateData) {
			RAggregateData deData = (RAggregateData) eobject;
			for (RInput rinput : deData.getActivityInputs()) {
				rinput.eAdapters().add(this);
			}
			for (ROutput routput : deData.getActivityOutputs()) {
				routput.eAdapters().add(this);
			}
		}
	}
}
