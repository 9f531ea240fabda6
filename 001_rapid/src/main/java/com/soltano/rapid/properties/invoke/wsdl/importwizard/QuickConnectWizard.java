/*
 * Runs a one-page wizard that collects a WSDL URL and an operation name for a process. addPages
 * registers the source page under a fixed key. performFinish fetches the page by that key and
 * copies its URL and operation into fields, which callers read afterwards through getURL and
 * getSelectedOperation.
 */
package com.soltano.rapid.properties.invoke.wsdl.importwizard;

import com.soltano.rapid.RProcess;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

public class QuickConnectWizard extends Wizard
{	
	private static final String PAGE_WSDL_SOURCE= "PAGE_WSDL_SOURCE";
	
	private String url;
	private String operation;	
	protected CompoundCommand result= null;
	protected RProcess process= null;
	
	public QuickConnectWizard(RProcess process)
	{
		this.process= process;
		setNeedsProgressMonitor(true);
	}
	

	@Override
	public void addPages()
	{
		super.addPages();
		WizardPage page= null;

		page= new WSDLSourcePage(PAGE_WSDL_SOURCE);
		addPage(page);
	}
	
	@Override
	public boolean performFinish()
	{
		// The compound command holds no child commands, so getResult gives null before Finish and
		// an empty command after it.
		this.result= new CompoundCommand();
		WSDLSourcePage page= (WSDLSourcePage) getPage(PAGE_WSDL_SOURCE);
				
		this.url= page.getUrl();
		this.operation= page.getSelectedOperation();
		
		return true;
	}
	
	/** Get the result of this wizard */
	public Command getResult()
	{
		return this.result;
	}
	
	/** Get the entered URL */
	public String getURL()
	{
		return this.url;
	}
	
	/** Get the selected operation */
	public String getSelectedOperation()
	{
		return this.operation;
	}
	
}
