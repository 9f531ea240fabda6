/*
 * Shows the result of a merge activity in a tabbed property sheet. createControls builds one
 * result tab inside the inherited tab folder. setInput takes the RMerge behind a selected activity
 * edit part, hands it to that tab and refreshes it. hookIntoModel registers the section as an
 * adapter on a merge and its inputs, so that add or remove notifications reach notifyChanged and
 * reload the tab. createControls has to run before setInput, since setInput uses the tab it
 * creates.
 */
package com.soltano.rapid.properties.merge;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMerge;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidPackage;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.properties.AbstractTabFolderPropertySection;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class MergePropertySection extends AbstractTabFolderPropertySection {
		
    /**
     * Fetched once in createControls and passed to the tab's constructor.
     */
    private RProcess process = null;

	private MergeResultTab resultTab = null; 	
	
		/**
		 * Assigned only when the selection resolves to an RMerge, so any other selection keeps the
		 * previous merge.
		 */
		protected RMerge rMerge;
		
		
		@Override
		public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
			super.createControls(parent, tabbedPropertySheetPage);
			this.process = getProcess();
			
			// tabFolder is built by super.createControls, so this line has to follow that call.
			resultTab = new MergeResultTab(tabFolder, SWT.NONE, this.process);

			// Index 0 is the result tab, the only tab this section adds.
			tabFolder.setSelection(0);
		}
		
		
		public void setInput(IWorkbenchPart part, ISelection selection) {
			super.setInput(part, selection);
			if (selection instanceof StructuredSelection) {
				// Only the first element of a multi-selection is considered.
				Object input = ((StructuredSelection) selection).getFirstElement();
				if (input instanceof ActivityEditPart) {
					RAbstractActivity activity = ((ActivityEditPart) input).getCastedModel();
					if (activity instanceof RMerge) {
						this.rMerge = (RMerge) activity;

						// The merge is set before inputChanged because inputChanged loads the
						// viewer from the tab's getTarget.
						resultTab.setRMerge(this.rMerge);
						resultTab.inputChanged();	
					}
				}
			}
		}




		/**
		 * Adds this section as an adapter to the target and, when it is a merge, to each RInput in
		 * its activity inputs as the list stands at the time of the call.
		 */
		public void hookIntoModel(EObject target) {
			target.eAdapters().add(this);
			if (target instanceof RMerge) {
				RMerge merge = (RMerge) target;
				EList inputs = merge.getActivityInputs();
				Iterator iterator = inputs.iterator();
				while (iterator.hasNext()) {
					// Each element is cast to RInput, so any other element type throws
					// ClassCastException.
					RInput input = (RInput) iterator.next();
					input.eAdapters().add(this);
				}
			}
			
		}
		
		@Override
		public void notifyChanged(Notification notification) {
			int ntype = notification.getEventType();
			// The feature ID is resolved against RapidPackage and then compared with 6 below.
			int featureID = notification.getFeatureID(RapidPackage.class);
			switch (ntype) {
			
			// Only ADD and REMOVE events on feature 6 refresh the tab, so a SET event or any other
			// feature is ignored.
			case Notification.ADD:
				switch (featureID) {
				case 6:
					resultTab.inputChanged();
				}
				break;
				
			case Notification.REMOVE:
				switch (featureID) {
				case 6:
					resultTab.inputChanged();
				}
				break;

			}
		}
	
		@Override
		public boolean doApply() {
			return true;
		}
	
		@Override
		public void doClear() {
		}

	}
