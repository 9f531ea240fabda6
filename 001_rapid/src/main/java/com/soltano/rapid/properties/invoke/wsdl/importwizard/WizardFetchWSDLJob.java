/*
 * Fetches the operations of a WSDL URL as a runnable for a wizard container's progress dialog. It
 * copies them into a list that the caller reads with getServices after run returns.
 */
package com.soltano.rapid.properties.invoke.wsdl.importwizard;

import com.soltano.rapid.util.wsdl.WSDLHelper;
import com.soltano.udt.services.wsdl.operations.WSDLOperation;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class WizardFetchWSDLJob implements IRunnableWithProgress
{
	private List<WSDLOperation> operationList= new LinkedList<WSDLOperation>();
	private String url= null;
	
	public WizardFetchWSDLJob( String url )
  {
		 this.url= url;
  }
	
	/** 
	 * Starts monitored retrieval of the WSDL file.
	 */
	public void run( IProgressMonitor monitor ) throws InvocationTargetException, InterruptedException
	{
		// UNKNOWN total work gives an indeterminate progress bar. The same monitor is passed on to
		// the helper.
		monitor.beginTask( "Fetching...", IProgressMonitor.UNKNOWN );
		Iterator<WSDLOperation> iterOperations= WSDLHelper.getInstance().getOperations( url, monitor ).iterator();

		while ( iterOperations.hasNext() )
			this.operationList.add( iterOperations.next() );
		
		monitor.done();
	}	
	
	
	/** 
	 * Returns the WSDL operations. 
	 */
	public List<WSDLOperation> getServices()
	{
		// Returns the job's own list, not a copy. It stays empty if run was never called or failed
		// before adding anything.
		return this.operationList;
	}

}
