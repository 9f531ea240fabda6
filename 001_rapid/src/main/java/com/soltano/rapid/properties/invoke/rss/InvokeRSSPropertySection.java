/*
 * Builds an InvokeRSSPropertyComposite, fills it with the selected RInvoke's alias and feed URL,
 * and writes the edited values back on apply. setInput and doClear both go through doSetInput,
 * which reads the URL from the invoke's target connection definition. doApply writes the alias
 * directly to the model, removes the invoke's old connection definition from the process list, and
 * builds a new one that holds the URL. It then assigns the new definition through a
 * SetRSSInvokeCommand and adds it to the process list. notifyChanged does nothing.
 */
package com.soltano.rapid.properties.invoke.rss;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RRSSConnectionInformation;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.command.SetRSSInvokeCommand;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * This class represents the property page for the invoke activity 
 * that is sourced with RSS data.
 */
public class InvokeRSSPropertySection extends ApplyCancelPropertySection {

	/**
	 * Set only by createControls; doApply and doSetInput dereference it, so createControls must
	 * run before them.
	 */
	private InvokeRSSPropertyComposite control = null;
	
	/**
	 *  @see com.soltano.rapid.properties.ApplyCancelPropertySection#createControls(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public IRapidPropertyControl createControls(Composite parent) {

		TabbedPropertySheetWidgetFactory factory = getWidgetFactory();

		control = new InvokeRSSPropertyComposite(parent, SWT.NONE, factory);
		return control;
	}

	/*
	 * (non-Javadoc)
	 * @see com.soltano.rapid.properties.ApplyCancelPropertySection#doApply()
	 */
	@Override
	public boolean doApply() {

		CompoundCommand cc = new CompoundCommand();
		
		RapidFactory fact = RapidFactory.eINSTANCE;

		RInvoke invokeModel = (RInvoke)this.getModel();

		String currentAlias = invokeModel.getAlias();
		// Update the Alias field
		String alias = control.getAlias();
		
		// A null stored alias always counts as changed. The alias is written straight to the model
		// rather than through the compound command run below.
		if (currentAlias == null || !currentAlias.equals(alias)) {
			
			invokeModel.setAlias(alias);
			
		}

		// Update the RInvoke target with a SetRSSInvokeCommand
		String rssFeed = control.getUrl();
		
		// The target is cast without a check, so it must be an RConnectionDefinition or null.
		RConnectionDefinition conDef = (RConnectionDefinition) invokeModel.getTarget();
		
		EList activities = WorkbenchHelper.getInstance().getECoreHelper().getProcess(invokeModel).getConnectionDefinitions();
		
		if (conDef!=null){
			// The old definition is taken out of the process list so that only the replacement,
			// added after the command runs, remains for this invoke.
			activities.remove(conDef);
		}
		
		// A new definition is built on every apply, even when the URL text has not changed.
		conDef = fact.createRConnectionDefinition();
		
		RRSSConnectionInformation rssCon = fact.createRRSSConnectionInformation();
		
		conDef.setConnectionInformation(rssCon);
		
		rssCon.setUrl(rssFeed);
		
		cc.add(new SetRSSInvokeCommand(invokeModel,conDef));
		execute(cc);
		
		activities.add(conDef);
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see com.soltano.rapid.properties.ApplyCancelPropertySection#doClear()
	 */
	@Override
	public void doClear() {
		// Reloads the fields from the model, dropping any unapplied edits.
		doSetInput((RInvoke)this.getModel());
	}

	/*
	 * (non-Javadoc)
	 * @see com.soltano.rapid.properties.ApplyCancelPropertySection#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	@Override
	public void notifyChanged(Notification notification) {
		//we're assuming this a filter for rss invoke activities
	}

	/*
	 * (non-Javadoc)
	 * @see com.soltano.rapid.properties.ApplyCancelPropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
	 */
	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);

		RInvoke invokeModel = (RInvoke)this.getModel();
		doSetInput(invokeModel);
	}
	
	private void doSetInput(RInvoke invokeModel) {

		String rssFeed = null;
		
		RConnectionDefinition conDef = (RConnectionDefinition) invokeModel.getTarget();

		// Retrieve the alias from AbstractActivity
		String alias = invokeModel.getAlias();

		// Without a target, rssFeed stays null and setModel shows an empty URL field.
		if (conDef != null) {
			RRSSConnectionInformation rssCon = (RRSSConnectionInformation) conDef.getConnectionInformation();
			rssFeed = rssCon.getUrl();
		}

		// setModel detaches the composite's modify listeners while it sets the text, so loading
		// values does not mark the section dirty.
		control.setModel(rssFeed,alias);
	}
}
