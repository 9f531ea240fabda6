package com.soltano.rapid.properties.invoke.ui;

import com.soltano.dom.uiml.D_Class;
import com.soltano.dom.uiml.D_Property;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.command.SetUIGetInvokeCommand;
import com.soltano.rapid.command.SetUISetInvokeCommand;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.util.DataSourceNameHelper;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * This class represents the property page for the UI invoke activities
 * that get or set a widget property.
 */
public class UIInvokePropertySection extends ApplyCancelPropertySection {

	/** A reference to the control */
	private UIInvokeComposite control = null;

	private RInvoke model=null;

	/**
	 *  @see com.soltano.rapid.properties.ApplyCancelPropertySection#createControls(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public IRapidPropertyControl createControls(Composite parent) {

		TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
		control = new UIInvokeComposite(parent, SWT.NONE, factory);
		return control;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.soltano.rapid.properties.AbstractRapidPropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		// Keeps the selected RInvoke in the model field; doApply and doClear use it, and a
		// selection that is not an invoke edit part leaves the earlier model in place.
		super.setInput(part, selection);
		
		// retrieve the model we are interested in
		if (selection instanceof IStructuredSelection) {
			Object selection1 = ((IStructuredSelection)selection).getFirstElement();
			if (selection1 instanceof ActivityEditPart) {
				RAbstractActivity activity = ((ActivityEditPart)selection1).getCastedModel();				
				if (activity instanceof RInvoke) {
					model = (RInvoke)activity;
					control.setModel(model);
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.soltano.rapid.properties.AbstractRapidPropertySection#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	@Override
	public void notifyChanged(Notification notification) {
		
		// Any model notification reloads the fields, discarding unapplied edits.
		this.doClear();
	}

	/*
	 * (non-Javadoc)
	 * @see com.soltano.rapid.properties.ApplyCancelPropertySection#doApply()
	 */
	@Override
	public boolean doApply() {

		// get the current activity type of the model 
		String activityType = model.getActivityType();

		// get the the selections from the widget
		D_Class dClass = control.getWidgetClass();
		D_Property dProperty = control.getProperty();
		String metaDescription = control.getDescription();
		String newAlias = control.getAlias();
		String currentAlias = model.getAlias();

		// Relies on Apply being possible only after a class and property are chosen, which the
		// listeners enforce through the dirty state.
		String metaClass = dClass.getId();

		String property = dProperty.getName();
		String propertyDescription = null; //TODO we do not set this anywhere

		// A changed or newly given alias is made unique before it is saved.
		if (currentAlias == null ? newAlias != null : !newAlias.equals(currentAlias)) {
			
			newAlias = DataSourceNameHelper.getInstance().getUniqueName(newAlias);
		}
		
		Command command = null;
		// now check the activity type so we can save this model's rights settings
		if (activityType.equals("set_ui_property_invoke")) {
			// create a command to write a new value
			command = new SetUISetInvokeCommand(model, metaClass, property, metaDescription,newAlias);
		} else {
			// this activity type
			// create a command to set the fields back to the model
			command = new SetUIGetInvokeCommand(model, metaClass, property, metaDescription,newAlias);
		}

		// update the model.
		execute(command);
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.soltano.rapid.properties.ApplyCancelPropertySection#doClear()
	 */
	@Override
	public void doClear() {
		// Notifications can arrive after the property sheet has disposed the composite.
		if (!control.isDisposed()) {
			control.setModel(model);
		}
	}


}
