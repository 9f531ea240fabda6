/*
 * Base for property sections that follow the selected diagram element's EMF model and listen for
 * its changes. setInput takes the first structured-selection element's model as eObject and
 * collects every selected model into eObjectList. hookIntoModel then registers the section as an
 * adapter on an activity's inputs and outputs, so subclasses receive those changes through
 * notifyChanged. getProcess reaches the editor's process only after createControls has stored a
 * RapidPropertySheetPage.
 */
package com.soltano.rapid.properties;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInput;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.editor.RapidEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public abstract class AbstractTabbedPropertySection extends AbstractPropertySection implements
		Adapter {
	
	/**
	 * the Notifier
	 */
	protected Notifier target;
	/**
	 * Set only when createControls is given a RapidPropertySheetPage; otherwise it stays null and
	 * getProcess returns null.
	 */
	protected RapidPropertySheetPage propertySheetPage;
	protected EObject eObject;
	protected RapidEditor editor;
	
	/**
	 * Rebuilt on each setInput whose first element is an edit part with an EObject model, holding
	 * one model per selected element.
	 */
	protected List<EObject> eObjectList;
	
	@Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        super.createControls(parent, tabbedPropertySheetPage);
        if (tabbedPropertySheetPage instanceof RapidPropertySheetPage) {
			this.propertySheetPage = (RapidPropertySheetPage) tabbedPropertySheetPage;
		}        
    }

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		if (selection instanceof IStructuredSelection) {
			Object object = ((IStructuredSelection)selection).getFirstElement();
			if (object instanceof EditPart) {
				if (((EditPart)object).getModel() instanceof EObject) {
					eObject = (EObject) ((EditPart)object).getModel();
					List<?> sList = ((IStructuredSelection)selection).toList();
					eObjectList = new ArrayList<EObject>();
					for (Iterator<?> iterator = sList.iterator(); iterator.hasNext();) {
						// Each element is cast without a check, so a selection mixing edit parts
						// with other objects, or with models that are not EObjects, throws
						// ClassCastException.
						EditPart currentEditPart = (EditPart) iterator.next();            
						eObjectList.add((EObject) currentEditPart.getModel());
						hookIntoModel(eObject);
					}    
					
				}
			}
		}	
	}

	public RProcess getProcess() {
		if (propertySheetPage != null) {
			// Stores the page's editor in the field as a side effect before asking it for its
			// process.
			editor = propertySheetPage.getEditor();
			return  editor.getModel();
			
		}
		return null;
	}

	public EObject getModel() {
		return eObject;
	}
	
	public void hookIntoModel(EObject eObject) {
        Iterator<?> it = null;
        // Any other kind of object is ignored and gets no adapter.
        if (eObject instanceof RAbstractActivity) {
            RAbstractActivity inter = (RAbstractActivity) eObject;
            EList<RInput> params = inter.getActivityInputs();
            EList<ROutput> rets = inter.getActivityOutputs();
            for (it = params.iterator(); it.hasNext();) {
                RInput param = (RInput) it.next();
                addAdapterTo(param);
            }
            for (it = rets.iterator(); it.hasNext();) {
                ROutput ret = (ROutput) it.next();
                addAdapterTo(ret);
            }
        }
        else {
            return;
        }
	}
	
	protected void addAdapterTo(EObject eobject) {
        eobject.eAdapters().add(this);
    }

	abstract public void notifyChanged(Notification notification);
	
	/**
	 * Answers true for any type queried.
	 */
	public boolean isAdapterForType(Object type) {
        return true;
    }

	/*
	 * Gets the notifier target
	 */
	public Notifier getTarget() {
		return target;
	}

	/*
	 * Sets the notifier target
	 * @see org.eclipse.emf.common.notify.Adapter#setTarget(org.eclipse.emf.common.notify.Notifier)
	 */
	public void setTarget(Notifier newTarget) {
		Notifier oldTarget = getTarget();
		// Keeps the current target when the new one equals it; any other value, null included,
		// replaces it.
		if (null != newTarget && null != oldTarget
				&& newTarget.equals(oldTarget))
			return;
		target = newTarget;
	}


}
