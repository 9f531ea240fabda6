/*
 * Properties section that edits the UIML widget and property targeted by an RInvoke activity.
 * createControls builds a fresh model and the composite bound to it, and it must run before
 * setInput, because the model is null until then. setInput loads the selected invoke into the
 * model; doApply turns the model state into a SetUIMLPropertiesCommand; doClear and any change
 * notification reload the model from the stored invoke, which drops edits that were not applied.
 */
package com.soltano.rapid.properties.uiml;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RUIMLConnectionInformation;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.command.SetUIMLPropertiesCommand;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

public class UIMLPropertySection extends ApplyCancelPropertySection {

	private UIMLPropertyModel model = null;
	private UIMLPropertyComposite view = null;
	/**
	 * Replaced only when the selection resolves to an RInvoke; any other selection leaves the
	 * previous invoke in place.
	 */
	private RInvoke rinvoke = null;

	@Override
	public IRapidPropertyControl createControls(Composite parent) {
		model = new UIMLPropertyModel();
		
		view = new UIMLPropertyComposite(parent, model, SWT.NONE);
		return view;
	}
	

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);				
		if (selection instanceof StructuredSelection) {
			StructuredSelection elements = (StructuredSelection) selection;
			// Only the first selected element is considered.
			Object element = elements.getFirstElement();
			if (element instanceof ActivityEditPart) {
				RAbstractActivity activity = ((ActivityEditPart) element).getCastedModel();
				if (activity instanceof RInvoke) {
					rinvoke = (RInvoke) activity;
					model.setInput(rinvoke);
				}
			}
		}

	}
	
	@Override
	public void notifyChanged(Notification notification) {
		// Any notification reloads the model from the invoke unless the view is already disposed.
		if (!view.isDisposed()){
			doClear();
		}
		
	}


	@Override
	public boolean doApply() {
		
		if (rinvoke != null){				
			// With a property chosen, builds a connection definition that carries the screen id,
			// and the operation "widgetId.propertyName", for example "login" and "text" give
			// "login.text". Otherwise the command is given nulls.
			if ((model != null) && (model.getPropertyName() != null)){		
				RConnectionDefinition rconDefinition = RapidFactory.eINSTANCE.createRConnectionDefinition();
				RUIMLConnectionInformation uimlInfo = RapidFactory.eINSTANCE.createRUIMLConnectionInformation();
				uimlInfo.setScreenID(model.getScreenId());
				rconDefinition.setConnectionInformation(uimlInfo);
				String newInvoke = model.getWidgetId() + "." + model.getPropertyName();
				execute(new SetUIMLPropertiesCommand(rinvoke, rconDefinition, newInvoke));
			}
			else
				execute(new SetUIMLPropertiesCommand(rinvoke, null , null));
		}
		
		// Returns true whether or not a command was executed.
		return true;	
	}

	@Override
	public void doClear() {
		model.setInput(rinvoke);
		
	}

	
}
