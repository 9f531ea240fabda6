/*
 * Parses the operations of a WSDL with a parser and an already loaded Definition supplied by the
 * caller, runs inside a progress service, and keeps the list for getOperations to read after run
 * returns. A parser exception shows a fixed not-found message; any other failure shows the timeout
 * message with the URL and is logged.
 */
package com.soltano.rapid.util.wsdl;

import com.soltano.core.util.SoltanoLogger;
import com.soltano.udt.services.wsdl.exceptions.WSDLParserException;
import com.soltano.udt.services.wsdl.operations.WSDLOperation;
import com.soltano.udt.services.wsdl.parser.WSDLOperationsParser;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;

import javax.wsdl.Definition;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * This class fetches the parsed operations from a WSDL definition.
 * 
 */
public class FetchWSDLJob implements IRunnableWithProgress{

	public static final String NAME = "Fetch WSDL Operations";
	public static final String ERROR_WSDL_TIMEOUT = "WSDL timed out: ";
	
	private String url = null;
	private WSDLOperationsParser parser = null;
	private int timeout = WSDLHelper.DEFAULT_TIMEOUT;
	private Definition def;
	/**
	 * Starts as an empty immutable list, so getOperations returns an empty list rather than null
	 * when run fails or has not yet run.
	 */
	private List<WSDLOperation> operations = Collections.<WSDLOperation> emptyList();

	public FetchWSDLJob(String url, WSDLOperationsParser parser, Definition def, int timeout) {
		this.url = url;
		this.parser = parser;
		this.def = def;
		this.timeout = timeout;
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.operation.IRunnableWithProgress#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		monitor.beginTask(NAME, IProgressMonitor.UNKNOWN);
		
		try {
			operations = parser.getServices(url, timeout, def);
		} catch (WSDLParserException e) {
			displayTimeout("The WSDL at the given URL cannot be found or is not currently supported.", " ");	
		} catch (Throwable t) {
			displayTimeout(url, ERROR_WSDL_TIMEOUT);
			SoltanoLogger.error("com.soltano.rapid", t.getMessage(), t);
		}
		
		// Runs after either outcome, so the monitor is always closed.
		monitor.done();
	}
	
	private void displayTimeout(String reason, String prefix) {
		Status status = new Status(IStatus.ERROR, "com.soltano.rapid", prefix + reason);
		StatusManager.getManager().handle(status, StatusManager.SHOW);
	}
	
	public List<WSDLOperation> getOperations() {
		return operations;
	}
}
