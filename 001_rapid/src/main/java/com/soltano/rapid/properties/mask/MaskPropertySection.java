/*
 * Shows a mask's inbound XSD as a checkbox tree in a tabbed property section and keeps it in step
 * with the selected mask. createControls builds the MaskComposite, so it must run before setInput,
 * which dereferences it. When the selection's first element is an ActivityEditPart whose model is
 * an RMask, setInput hands that mask to the composite and reloads the tree. hookIntoModel attaches
 * this section as an adapter to the mask's inputs, and some SET notifications from them clear the
 * mask's recorded deletes.
 */
package com.soltano.rapid.properties.mask;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMask;
import com.soltano.rapid.RapidPackage;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

public class MaskPropertySection extends ApplyCancelPropertySection {
	
	/**
	 * The mask composite shown by this section.
	 */
	MaskComposite maskComposite;
        
	FormData data;
	
	/* (non-Javadoc)
	 * @see com.soltano.rapid.properties.ApplyCancelPropertySection#createControls(org.eclipse.swt.widgets.Composite)
	 */
	public IRapidPropertyControl createControls(Composite root) {
	        Composite composite = getWidgetFactory().createFlatFormComposite(root);
	        
	        maskComposite = new MaskComposite(composite, SWT.NONE);
	        
	        // Attaching all four edges at 0 and 100 percent with zero offset makes the mask
	        // composite fill the flat form composite.
	        data = new FormData();
	        data.left = new FormAttachment(0, 0);
	        data.top = new FormAttachment(0, 0);
	        data.right = new FormAttachment(100, 0);
	        data.bottom = new FormAttachment(100, 0);
	        maskComposite.setLayoutData(data);
	        
		return null; 
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	public void setInput(IWorkbenchPart part, ISelection selection) {
	    super.setInput(part, selection);
	    
	    if (selection instanceof StructuredSelection) {
		Object temp = ((StructuredSelection)selection).getFirstElement();
		if (temp instanceof ActivityEditPart) {
		    RAbstractActivity activity = ((ActivityEditPart)temp).getCastedModel();
		    if (activity instanceof RMask) {
			RMask mask = (RMask) activity;
			// setRMask must come before inputChanged, because inputChanged loads the inbound XSD
			// for whichever mask is currently set.
			this.maskComposite.setRMask(mask);
			this.maskComposite.inputChanged();
		    }
		}
	    }
	}

	/* (non-Javadoc)
	 * @see com.soltano.rapid.properties.AbstractRapidPropertySection#hookIntoModel(org.eclipse.emf.ecore.EObject)
	 */
	public void hookIntoModel(EObject newEObject) {
		if (newEObject instanceof RMask) {
		    RMask mask = (RMask) newEObject;
		    for (Iterator iter = mask.getActivityInputs().iterator(); iter.hasNext(); ) {
			RInput input = (RInput) iter.next();
			// Registering on each input, rather than on the mask itself, routes changes to those
			// inputs into notifyChanged.
			input.eAdapters().add(this);
		    }
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	public void notifyChanged(Notification msg) {
	    int eventType = msg.getEventType();
	    int featureID = msg.getFeatureID(RapidPackage.class);
	    switch(eventType) {
	        
	    case Notification.SET:
	     	switch(featureID){
	     	
	     	// A SET on feature ID 6 or 9 of RapidPackage removes every RDelete from the mask;
	     	// other features and event types are ignored.
	     	case 6:
	     	case 9:
		    maskComposite.connectionsChanged();
	     	}
	     	break;
	    }
	}

	@Override
	public boolean doApply() {
	    // Apply always reports success, since deletes are added to the mask directly as items are
	    // unchecked.
	    return true;
	}

	@Override
	public void doClear() {
	    
	}
}
