package com.soltano.rapid.properties.invoke.wsdl;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RWSConnectionInformation;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.command.SetWSDLInvokeCommand;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.editpart.ConnectionEditPart;
import com.soltano.rapid.editpart.InputEditPart;
import com.soltano.rapid.editpart.MapEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;

import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class InvokeWSDLPropertySection extends ApplyCancelPropertySection {

	/**
	 * The composite shown in this section
	 */
	private InvokeWSDLPropertyComposite control = null;
	
	/**
	 * Create the controls for this section
	 */
	@Override
	public IRapidPropertyControl createControls(Composite parent) {
		TabbedPropertySheetWidgetFactory fty = this.getWidgetFactory();
		control = new InvokeWSDLPropertyComposite(parent, SWT.NONE, fty);
		return control;
	}
	
	/**
	 * Finds the model, calls doSetInput to display the data and
	 * passes the model to the control
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		
		// The cast assumes WSDLInvokeFilter only passes wsdl_invoke RInvoke elements.
		RInvoke model = (RInvoke) this.getModel();
	    
	    this.doSetInput(model);
	    
	    // setRInvoke runs after the lists are filled and may give a new element its generic alias.
	    control.setRInvoke(model);
	}
	
	/**
	 * Displays the WSDLurl and OperationsName on the control
	 * @param model is RInvoke object
	 */
	private void doSetInput (RInvoke model) {
		
		String url = null;
		RConnectionDefinition rcd = null;
		String operationsName = null;
		
		rcd = (RConnectionDefinition) model.getTarget ();
		
	    if (rcd != null) {

	    	// The cast assumes every target's connection information is an
	    	// RWSConnectionInformation.
	    	url = ((RWSConnectionInformation)rcd.getConnectionInformation()).getWSDLurl();
	    	operationsName = model.getOperation();
	    }
	    
		control.setModel(url, operationsName);
			
	}
	
	@Override
	public void notifyChanged(Notification arg0) {
	}

	@Override
	public void doClear() {

		// Clear reloads the panel from the unchanged model and drops unsaved choices.
		this.doSetInput((RInvoke)this.getModel());
	}

	/**
	 * This methods changes the model to contain what is displayed in the GUI
	 * This method is called by the ApplyCancelPropertySection so be
	 * sure to set anything of importance into the command stack. Here
	 * all the important information is updated in the GUI and in the command
	 * stack
	 * @return true
	 */
	@Override
	public boolean doApply () {
		RapidFactory fac = RapidFactory.eINSTANCE;
		
		RInvoke model = (RInvoke) this.getModel();
		
		String alias = model.getAlias();
		String modelAlias = control.getAlias();
		String oldWSDLURL = null;
		
		String operation = model.getOperation();
		
		// The alias is written straight to the model, not through the command stack.
		if (alias == null || !alias.equals(modelAlias)) { // Update the alias if it changed
			model.setAlias(modelAlias);
		}		
		
		String newURL = control.getWSDLListViewerSelection();
		String newOp = control.getOperationsListViewerSelection();

		// Gets data from the WSDL Invoke
		RConnectionDefinition rcd = (RConnectionDefinition) model.getTarget ();		
		EList con = WorkbenchHelper.getInstance().getECoreHelper().getProcess(model).getConnectionDefinitions();
		
		// Check if there was an old one defined
		if (rcd != null) {
			// Remove the old rcd
			con.remove(rcd);
			oldWSDLURL = ((RWSConnectionInformation)rcd.getConnectionInformation()).getWSDLurl();
		}
		
		// Creates and sets a new RConnectionDefinition
		rcd = fac.createRConnectionDefinition();
		
		RWSConnectionInformation ws = fac.createRWSConnectionInformation();
		rcd.setConnectionInformation(ws);
		ws.setWSDLurl(newURL);
		
		CompoundCommand com = new CompoundCommand();
		
		/* Old Connections should be killed off */
		boolean newRCD = oldWSDLURL == null || !oldWSDLURL.equals(newURL)
				|| (operation == null ? newOp != null : !operation.equals(newOp));
		if (newRCD) {

			// Delete the connections from the rest of the maps	
			IStructuredSelection oldActivity = (IStructuredSelection) getSelection ();
			
			// The cast assumes the section's selection is an ActivityEditPart.
			ActivityEditPart activityEditPart = (ActivityEditPart) oldActivity.getFirstElement();
			List cons = activityEditPart.getChildren();

			for (Object c: cons) {
				
				if (c instanceof InputEditPart) {		
					List <ConnectionEditPart> conns = ((InputEditPart) c).getTargetConnections();
							
					for (ConnectionEditPart cep : conns) {
		
						//Delete this way if it is a Map InputEditPart
						if (cep.getSource() != null && cep.getSource().getParent() instanceof MapEditPart) {
			
							GroupRequest request = new GroupRequest(RequestConstants.REQ_DELETE);
							request.setEditParts(cep.getSource().getParent());
			
							com.add(cep.getSource().getParent().getCommand(request));
						} else {
						
							GroupRequest request = new GroupRequest(RequestConstants.REQ_DELETE);
							request.setEditParts(cep);
						
							com.add(cep.getCommand(request));
						}
					}
				}
			}
		}
		
		com.add(new SetWSDLInvokeCommand(model, newOp, rcd, newRCD));
		execute (com);
		
		// The new definition is always added, even when URL and operation are unchanged.
		con.add(rcd);

		return true;
	}

	@Override
	public void hookIntoModel(EObject arg0) {
		
	}
}
