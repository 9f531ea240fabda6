package com.soltano.rapid.properties.csvinvoke;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.command.SetCSVInvokeCommand;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.properties.csvinvoke.util.CSVInvokeModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

public class CSVInvokePropertySection extends ApplyCancelPropertySection {
	
	//Properties UI control
	private CSVInvokePropertyComposite csvInvokeComposite = null;
	/**
	 * Remembers the selected invoke so that a composite built later can be filled with it, and so
	 * that doClear can reload it.
	 */
	private RInvoke rInvoke = null;
	
	@Override
	public IRapidPropertyControl createControls(Composite parent) {
		createCompositeControls(parent);
		return csvInvokeComposite;
	}

	/**
	 * Creates the UI controls for the composite
	 */
	private void createCompositeControls(Composite parent) {
		
		csvInvokeComposite = new CSVInvokePropertyComposite(parent, SWT.NONE);
		// setInput may run before createControls, so the remembered invoke is pushed into the new
		// composite here.
		if(rInvoke != null) {
			csvInvokeComposite.setInvoke(rInvoke);
		}
	}
	
	
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);
        // at this point we update any thing in the UI that has a dependence on the current selection
        if ((selection instanceof StructuredSelection)) {
            StructuredSelection sel = (StructuredSelection) selection;
            Object node = sel.getFirstElement();
            if (node instanceof ActivityEditPart) {
                RAbstractActivity activity = ((ActivityEditPart) node).getCastedModel();
                // Any RInvoke from an ActivityEditPart is taken; other selections leave the
                // previous rInvoke in place.
                if(activity instanceof RInvoke) {
					rInvoke  = (RInvoke)activity;
					if (csvInvokeComposite != null) {
						csvInvokeComposite.setInvoke((RInvoke)activity);
					}	
                }
            }
         }
	}
	
	@Override
	public void notifyChanged(Notification notification) {

	}

	/* (non-Javadoc)
	 * @see com.soltano.rapid.properties.ApplyCancelPropertySection#doApply()
	 */
	@Override
	public boolean doApply() {

		// Assumes createControls has already run; csvInvokeComposite is null before that.
		CSVInvokeModel model = csvInvokeComposite.getCSVInvokeModel();
		
		// Apply succeeds only for an existing local file or a web address. Otherwise nothing is
		// executed and false is returned.
		if(model.fileExists() || model.isWebAddress()) {
			//Make the command
			execute(new SetCSVInvokeCommand(this.getProcess(), //The rapid process that holds the rinvoke 
					rInvoke, model)); //The rinvoke to set the file
			//Update the schema
			csvInvokeComposite.updateSchema();
			return true;
		} else {
			//The file was not valid
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see com.soltano.rapid.properties.ApplyCancelPropertySection#doClear()
	 */
	@Override
	public void doClear() {
		// Clearing reloads the stored invoke into the composite, which discards unapplied edits in
		// the fields.
		csvInvokeComposite.setInvoke(rInvoke);		
	}
			
}
