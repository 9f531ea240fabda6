package com.soltano.rapid.util.wsdl;

import com.soltano.udt.services.wsdl.operations.WSDLOperation;
import com.soltano.udt.services.wsdl.parser.WSDLOperationsParser;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.wsdl.Definition;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressService;

/**
 * This helper caches loaded WSDL data from external sources.
 * 
 */
public class WSDLHelper {
	/**
	 * Timeout used for both the definition fetch and the operations fetch. In milliseconds, for
	 * example 30000 means 30 seconds.
	 */
	public static final int DEFAULT_TIMEOUT = 30000;

	/**
	 * Lazily created singleton with an unsynchronized null check, so it is meant to be used from
	 * one thread.
	 */
	private static WSDLHelper instance = null;
	private WSDLOperationsParser operationsParser = new WSDLOperationsParser();
	
	/** Operations cache */
	private Map<String, List<WSDLOperation>> parsedOperations = new TreeMap<String, List<WSDLOperation>>();
	/** Definition cache */
	private Map<String, Definition> parsedDefinitions = new TreeMap<String, Definition>();
	
	public static WSDLHelper getInstance() {
		if (instance == null) {
			instance = new WSDLHelper();
		}
		return instance;
	}
	
	/**
	 * Returns the list of all listed operations associated with the WSDL URL provided.
	 * If the operations associated with the given URL have been previously fetched then
	 * the cached operations are returned. If not, a Progress Monitor will come up while the
	 * WSDL loads and will then return the fetched operations.
	 * 
	 * @param wsdlURL The URL of the WSDL to be parsed for operations
	 * @param monitor not used; progress is shown through the workbench progress service
	 * @return List of parsed operations 
	 */
	public List<WSDLOperation> getOperations(String wsdlURL, IProgressMonitor monitor) {
		return getOperations(wsdlURL, monitor, false);
	}
	
	/**
	 * Returns the list of all listed operations associated with the WSDL URL provided.
	 * If the operations associated with the given URL have been previously fetched then
	 * the cached operations are returned. If not, a Progress Monitor will come up while the
	 * WSDL loads and will then return the fetched operations.
	 * 
	 * Allows for operation cache dumping in case of updated WSDL files.
	 * 
	 * @param wsdlURL The URL of the WSDL to be parsed for operations
	 * @param monitor not used; progress is shown through the workbench progress service
	 * @param reloadOperations if true, this will dump the old operations cache entries and reload them
	 * @return List of parsed operations 
	 */
	public List<WSDLOperation> getOperations(String wsdlURL, IProgressMonitor monitor, boolean reloadOperations) {
		// Fetch the operations from the provided URL.
		List<WSDLOperation> operations = parsedOperations.get(wsdlURL);
		// The reload flag is passed on to getDefinition, so a reload fetches the definition again
		// as well as the operations.
		if ((operations == null) || reloadOperations) {
			// Fetch the definition from the provided URL.
			Definition def = getDefinition(wsdlURL, monitor, reloadOperations);
			// Fetch the operations based on the correct definition.
			operations = fetchOperations(wsdlURL, def, monitor);
			// Place the operations in the cache if any were found.
			if ((operations != null) && !operations.isEmpty()) {
				parsedOperations.put(wsdlURL, operations);
			}
		}
		// May be an empty list after a failed fetch; callers cannot tell that apart from a WSDL
		// with no operations.
		return operations;
	}
	
	/**
	 * Returns the WSDLDefinition object provided from the URL containing the WSDL file. 
	 * If the definition is not stored in the cache then this will fetch the object from 
	 * the web, otherwise it will return the stored definition.
	 * 
	 * @param wsdlURL The URL of the WSDL to be parsed for property information
	 * @param monitor not used; progress is shown through the workbench progress service
	 * @return The WSDLDefinition which contains the services, messages, and elements in the given WSDL's URL
	 */
	public Definition getDefinition(String wsdlURL, IProgressMonitor monitor) {
		return getDefinition(wsdlURL, monitor, false);
	}
	
	/**
	 * Returns the WSDLDefinition object provided from the URL containing the WSDL file. 
	 * If the definition is not stored in the cache then this will fetch the object from 
	 * the web, otherwise it will return the stored definition.
	 * 
	 * Allows for definition cache dumping in case of updated WSDL files.
	 * 
	 * @param wsdlURL The URL of the WSDL to be parsed for property information
	 * @param monitor not used; progress is shown through the workbench progress service
	 * @param refreshDefinitions if true, this will dump the old definitions cache entries and reload them
	 * @return The WSDLDefinition which contains the services, messages, and elements in the given WSDL's URL
	 */
	public Definition getDefinition(String wsdlURL, IProgressMonitor monitor, boolean refreshDefinitions) {
		// Fetch the definition from the provided URL.
		Definition definition = parsedDefinitions.get(wsdlURL);
		if ((definition == null) || refreshDefinitions) {
			definition = fetchDefinition(wsdlURL, monitor);
			// A failed fetch leaves any older cached definition in place, but null is still
			// returned to the caller.
			if (definition != null) {
				parsedDefinitions.put(wsdlURL, definition);
			}
		}
		return definition;
	}
	
	private Definition fetchDefinition(String wsdlURL, IProgressMonitor monitor) {
		FetchDefinitionJob definitionJob = new FetchDefinitionJob(wsdlURL, DEFAULT_TIMEOUT);
		IProgressService ps = PlatformUI.getWorkbench().getProgressService();
		try {
			// Forks the job off the UI thread with cancel allowed, blocking the caller until it
			// ends. Failures inside the job are already handled there, so these catches only see
			// progress-service errors or cancellation.
			ps.run(true, true, definitionJob);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Null if the job failed or was cancelled before the definition loaded.
		return definitionJob.getDefinition();
	}
	
	private List<WSDLOperation> fetchOperations(String wsdlURL, Definition def, IProgressMonitor monitor) {
		FetchWSDLJob wsdlJob = new FetchWSDLJob(wsdlURL, operationsParser, def, DEFAULT_TIMEOUT);
		IProgressService ps = PlatformUI.getWorkbench().getProgressService();
		try {
			// Same fork and cancel setup as fetchDefinition.
			ps.run(true, true, wsdlJob);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return wsdlJob.getOperations();
	}
}
