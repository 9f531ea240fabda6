package com.soltano.rapid.command;

import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConcreteInput;
import com.soltano.rapid.RConditional;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMapInTo;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.impl.RapidFactoryImpl;
import com.soltano.rapid.manifest.entry.ActivityManifestEntry;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

/**
 * This command is used to map in from a conditional activity to a target input
 * within one of the conditional's processes.
 */
public class MapInConnectionCommand extends Command {
	// RMap
	private RMapInTo map = null;
	// RConnection source
	private ROutput source = null;
	// RConnection target
	private RInput target = null;
	
	/**
	 * Constructor taking an RMapInTo, which receives a new output, and the RInput
	 * to which that output will be connected.
	 * 
	 * @param map The RMapInTo that receives the new output.
	 * @param target The RInput to connect the new output to.
	 */
	public MapInConnectionCommand(RMapInTo map, RInput target) {
		// Save required members
		this.map = map;
		this.target = target;
	}
	
	/**
	 * Without a target there is nothing to count, so the command stays executable.
	 */
	@Override
	public boolean canExecute() {
		if (target != null) {
			if (exceedsCardinality()) { return false; }
		}
		return true;
	}
	
	/**
	 * Creates a new output on the map and connects it to the target input, if the target
	 * lies within one of the conditional's processes.
	 * 
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	@Override
	public void execute() {
		// Helper
		ECoreHelper eCoreHelper = WorkbenchHelper.getInstance().getECoreHelper();
		
		// If the target is outside both branches of the conditional, execute changes nothing.
		if (validateConnection()) {		
			// Process containing the target
			RProcess process = eCoreHelper.getProcess(target);
			
			// New factory and objects for InTo
			RapidFactory factory = RapidFactoryImpl.init();
			// A fresh output is created each time; the source field only holds the latest one.
			source = factory.createRConcreteOutput();
			RConnection connection = factory.createRConnection();

			EList<ROutput> outs = map.getActivityOutputs();
			EList<RConnection> sProcess = process.getConnections();
			EList<RConnection> connsSource = this.source.getConnections();
			EList<RConnection> connsTarget = this.target.getConnections();

			// Add to map and process
			sProcess.add(connection);
			connsSource.add(connection);
			outs.add(this.source);

			// Add to target
			connsTarget.add(connection);
		}
		
	}
	
	/**
	 * A simple validation to make sure the target lies within the true or false process
	 * of the map's conditional activity.
	 * 
	 * @return True if the target is within one of the conditional's processes, otherwise false.
	 */
	private boolean validateConnection() {
		// The map's container is cast to RConditional without a check, so a map outside a
		// conditional throws here.
		boolean valid = false;
		
		// Helper
		ECoreHelper eCoreHelper = WorkbenchHelper.getInstance().getECoreHelper();
		
		// Process
		RProcess inProcess = eCoreHelper.getProcess(target);
		RConditional cond = (RConditional) this.map.eContainer();
		RProcess onTrue = cond.getTrue();
		RProcess onFalse = cond.getFalse();
	
		// The target is within one of the conditional's processes
		if (inProcess.equals(onTrue) || inProcess.equals(onFalse)) {
			valid = true;
		}
		
		return valid;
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
		String activityType = ((RAbstractActivity) target.eContainer()).getActivityType();
		EList<RConnection> connections = target.getConnections();
	
		// Get entry
		ActivityManifestEntry entry = (ActivityManifestEntry) RapidPlugin.getDefault().getManifest().getEntryByActivityType(activityType);
		// An activity type missing from the manifest imposes no limit.
		if (entry != null) {
			// Example: cardIn 2 with two existing connections refuses another; a negative cardIn
			// never limits.
			int old = connections.size();
			int cardIn = entry.getCardinalityIn();
		
			// Either IO is too many
			if (!(target instanceof RConcreteInput) || old < cardIn || cardIn < 0) {
			}
			else exceeds = true;
		}
		
		return exceeds;
	}
}
