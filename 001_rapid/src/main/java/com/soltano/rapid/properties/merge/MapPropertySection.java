/*
 * Shows the mapping editor for a merge activity in a tabbed property sheet. createControls fills a
 * flat form composite with a MappingViewComposite. setInput passes the RMerge behind a selected
 * activity edit part to that composite and reloads it. hookIntoModel registers this section as an
 * adapter on the merge and on each of its inputs, so their changes reach notifyChanged, which
 * reacts only to SET notifications.
 */
package com.soltano.rapid.properties.merge;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMerge;
import com.soltano.rapid.RapidPackage;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class MapPropertySection extends ApplyCancelPropertySection {

	MappingViewComposite mapComp;
	FormData data;


	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage)
	{
		super.createControls(parent, tabbedPropertySheetPage);

		Composite composite = getWidgetFactory().createFlatFormComposite(parent);

		mapComp = new MappingViewComposite(composite, SWT.NONE);

		// Attaching all four edges at 0 and 100 percent with no offset stretches the mapping view
		// over the whole composite.
		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.top = new FormAttachment(0, 0);
		data.right = new FormAttachment(100, 0);
		data.bottom = new FormAttachment(100, 0);
		mapComp.setLayoutData(data);
	}

	@Override
	public IRapidPropertyControl createControls(Composite parent)
	{
		// The controls are built in the two-argument overload, so this variant supplies no
		// property control.
		return null;
	}

	@Override
	public boolean doApply()
	{
		// There is nothing to write back here, because the composite adds RAdds to the merge as
		// each mapping is made.
		return true;
	}

	@Override
	public void doClear()
	{}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection)
	{
		super.setInput(part, selection);

		// Any other selection leaves the composite showing the merge it had before.
		if (selection instanceof StructuredSelection)
		{
			Object selectedObj = ((StructuredSelection)selection).getFirstElement();

			if (selectedObj instanceof ActivityEditPart)
			{
				RAbstractActivity activity = ((ActivityEditPart)selectedObj).getCastedModel();
				if (activity instanceof RMerge)
				{

					RMerge rMerge = (RMerge)activity;

					// The merge must be set before inputChanged, which reads that merge's inputs.
					mapComp.setRMerge(rMerge);
					mapComp.inputChanged();
				}
			}
		}
	}

	@Override
	public void hookIntoModel(EObject model)
	{
		// Adapters are added only to the merge itself and to the inputs that exist at this moment.
		model.eAdapters().add(this);

		RInput input;

		if (model instanceof RMerge)
		{


			RMerge rMerge = (RMerge)model;

			EList<RInput> inputList = rMerge.getActivityInputs();

			Iterator<RInput> i = inputList.iterator();

			while (i.hasNext())
			{
				input = i.next();
				input.eAdapters().add(this);
			}
		}

	}

	@Override
	public void notifyChanged(Notification notification)
	{
		int eventType = notification.getEventType();
		// The feature ID is taken relative to RapidPackage so it can be compared with the numeric
		// case below.
		int eventFeature = notification.getFeatureID(RapidPackage.class);

		switch (eventType)
		{
			case Notification.ADD:
				break;
			case Notification.REMOVE:
				break;
			case Notification.SET:
				switch (eventFeature)
				{
					// A SET of this feature on any hooked object clears every mapping and every
					// stored transform through connectionsChanged, while ADD and REMOVE are
					// ignored.
					case 6:
						mapComp.connectionsChanged();
						break;
				}
				break;

		}

	}


}
