/*
 * Loads a WSDL Definition from a URL with a timeout, as a runnable for a progress service, and
 * keeps the result for getDefinition to read after run returns. Any failure shows an error status
 * to the user, logs it and leaves the definition null.
 */
package com.soltano.rapid.util.wsdl;

import com.soltano.core.util.SoltanoLogger;
import com.soltano.udt.services.wsdl.TypeDefinitionLoader;

import java.lang.reflect.InvocationTargetException;

import javax.wsdl.Definition;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * This class fetches the WSDLDefinition from external resources such as URL files.
 * Thus, this class must be invoked when fetching property information as well as
 * when fetching the operations.
 * 
 */
public class FetchDefinitionJob implements IRunnableWithProgress{

	public static final String NAME = "Fetch WSDL Definitions";
	public static final String ERROR_WSDL_TIMEOUT = "WSDL timed out: ";
	
	private String url = null;
	private int timeout = WSDLHelper.DEFAULT_TIMEOUT;
	private Definition def;

	public FetchDefinitionJob(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// An unknown total gives an indeterminate progress display.
		monitor.beginTask(NAME, IProgressMonitor.UNKNOWN);
		
		try {
			def = TypeDefinitionLoader.getWSDLDefinition(url, timeout);
		} catch (Throwable t) {
			displayTimeout(url, ERROR_WSDL_TIMEOUT);
			SoltanoLogger.error("com.soltano.rapid", t.getMessage(), t);
		}
		
		// Reached on success and failure alike, so the monitor is always closed.
		monitor.done();
	}
	
	private void displayTimeout(String reason, String prefix) {
		Status status = new Status(IStatus.ERROR, "com.soltano.rapid", prefix + reason);
		StatusManager.getManager().handle(status, StatusManager.SHOW);
	}
	
	public Definition getDefinition() {
		return def;
	}
}
