package com.soltano.rapid.command;

import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConcreteOutput;
import com.soltano.rapid.RConditional;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMapOutFrom;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.impl.RapidFactoryImpl;
import com.soltano.rapid.manifest.entry.ActivityManifestEntry;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

/**
 * This command connects a source output within one of a conditional's processes
 * to a new input on an RMapOutFrom of that conditional.
 */
public class MapOutConnectionCommand extends Command {
	// RMap
	private RMapOutFrom map = null;
	// RConnection source
	private ROutput source = null;
	// RConnection target
	private RInput target = null;
	
	/**
	 * Constructor taking an RMapOutFrom, which receives a new input, and the output
	 * that will be connected to that input.
	 * 
	 * @param map
	 * @param source
	 */
	public MapOutConnectionCommand(RMapOutFrom map, ROutput source) {
		// Save required members
		this.map = map;
		this.source = source;
	}
	
	@Override
	public boolean canExecute() {
		// Without a source there is nothing to count, so the command stays executable.
		if (source != null) {
			if (exceedsCardinality()) { return false; }
		}
		return true;
	}
	
	/**
	 * Creates a new input on the map and connects the source output to it, if the source
	 * lies within one of the conditional's processes.
	 * 
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	@Override
	public void execute() {
		// Helper
		ECoreHelper eCoreHelper = WorkbenchHelper.getInstance().getECoreHelper();
		
		// Validation
		if (validateConnection()) {
			// New factory and objects for OutFrom
			RapidFactory factory = RapidFactoryImpl.init();
			
			// Map and its containing process
			RProcess process = eCoreHelper.getProcess(this.map);
		
			// A new input is created on each execute and connected to the given source.
			this.target = factory.createRConcreteInput();
			RConnection connection = factory.createRConnection();

			EList<RInput> ins = map.getActivityInputs();
			EList<RConnection> sProcess = process.getConnections();
			EList<RConnection> connsSource = this.source.getConnections();
			EList<RConnection> connsTarget = this.target.getConnections();

			// Add to map and process
			ins.add(this.target);
			sProcess.add(connection);

			// Add to source and target
			connsTarget.add(connection);
			connsSource.add(connection);
		}
	}
	
	/**
	 * Checks if an activity parameter exceeds the cardinality for that parameter.
	 * @return
	 */
	private boolean exceedsCardinality() {
		// Booleans to hold information
		boolean exceeds = false;

		// Work with root models	
		// Get root model activity
		String activityType = ((RAbstractActivity) source.eContainer()).getActivityType();
		EList<RConnection> connections = source.getConnections();
	
		// Get entry
		ActivityManifestEntry entry = (ActivityManifestEntry) RapidPlugin.getDefault().getManifest().getEntryByActivityType(activityType);
		// Missing manifest entries mean no limit, and a negative cardOut means unbounded.
		if (entry != null) {
			// Example: cardOut 1 with one existing connection refuses another.
			int old = connections.size();
			int cardOut = entry.getCardinalityOut();
		
			// Either IO is too many
			if (!(source instanceof RConcreteOutput) || old < cardOut || cardOut < 0) {
			}
			else exceeds = true;
		}
		
		return exceeds;
	}
	
	/**
	 * A simple validation to make sure the source lies within the true or false process
	 * of the map's conditional activity.
	 * 
	 * @return True if the source is within one of the conditional's processes, otherwise false.
	 */
	private boolean validateConnection() {
		boolean valid = false;
		
		// Helpers
		ECoreHelper eCoreHelper = WorkbenchHelper.getInstance().getECoreHelper();
		
		// Local references
		RAbstractActivity container = (RAbstractActivity) this.map.eContainer();
		// A map whose container is not a conditional is never valid, so execute does nothing.
		if (container instanceof RConditional) {
			RConditional cond = (RConditional) container;
			RProcess onTrue = cond.getTrue();
			RProcess onFalse = cond.getFalse();
			RProcess outProcess = eCoreHelper.getProcess(this.source);
			// The source is within one of the conditional's processes
			if (outProcess.equals(onTrue) || outProcess.equals(onFalse)) {
				valid = true;
			}
		}
		
		return valid;
	}
}
