package com.soltano.rapid.command;

import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConcreteInput;
import com.soltano.rapid.RConcreteOutput;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RIONode;
import com.soltano.rapid.RInput;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.impl.RapidFactoryImpl;
import com.soltano.rapid.manifest.entry.ActivityManifestEntry;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;

/**
 * Command used to create a connection from a ROutput
 * to a RInput (If the source and target are in this Process) or
 * a RProcessInput/Output pair (if the process receives data from
 * another source or passes it on to other another process down
 * the line <code>source</code> should belong to the RProcess.
 * 
 * For external connections, <code>target</code> will belong to the RProcess).
 * 
 */

public class CreateConnectionCommand extends Command {
	/**
	 * Text describing command on the Edit menu.
	 */
	private static final String LABEL = "Create Connection";

	/**
	 * Represents a connection's source (a ROutput) or a RProcessOutput.
	 */
	private final ROutput source;

	/**
	 * Represents a connection's target.
	 */
	private final RInput target;

	/**
	 * Both fields are set only when execute actually creates a connection; undo uses a null
	 * process to tell that nothing was added.
	 */
	private RConnection connection;
	private RProcess process;

	/**
	 * Creates a command which will add a connection between two nodes.
	 * 
	 * 
	 * @param source Cannot be null
	 * @param target Cannot be null, and must belong to the same process
	 */
	public CreateConnectionCommand(ROutput source, RInput target) {
		this.source = source;
		this.target = target;
		setLabel(LABEL);
	}

	/**
	 * @return boolean true if this command can be executed.
	 * Target and source cannot be null and source should not equal target.
	 * Source and target must not share a container but must share the same
	 * process, must not already be connected, must not exceed their
	 * cardinality, and must pass the single sign on check.
	 * 
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	public boolean canExecute() {
		
		// check null
		if (source == null || target == null || source.equals(target)) { 
			return false;
		}
		
		// A regular connection must link nodes on different activities within the same process.
		if (!shareContainer(source, target) &&
				shareProcess(source, target)) {
			if (alreadyConnected(source, target)) {
				// can't have double connections
				return false;
			}
		} else {
			return false;
		}
		
		if (exceedsCardinality(source) || exceedsCardinality(target)) {
			return false;
		}
		
		// Checked last, after the null checks, because it reads the containers of both nodes.
		if (!checkSSOTarget()) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Checks whether the target and and source are on the same process.
	 * To be used for checking whether a regular connection can be made.
	 * 
	 * @param source ROutput object
	 * @param target RInput object
	 * @return boolean true if the objects are on the same process.
	 */
	private boolean shareProcess(EObject source, RInput target) {
		ECoreHelper ecHelper = WorkbenchHelper.getInstance().getECoreHelper();
		RProcess srcProcess = ecHelper.getProcess(source);
		RProcess targetProcess = ecHelper.getProcess(target);
		
		// This assumes the source always has a process; a null result would throw here.
		if (!srcProcess.equals(targetProcess)) {
			return false;
		}
		return true;
	}

	/**
	 * Checks whether the target and and source have the same EObject container.
	 * To be used for checking whether a regular connection can be made.
	 * 
	 * @param source ROutput object
	 * @param target RInput object
	 * @return boolean true if the objects share the same container.
	 */
	private boolean shareContainer(ROutput source, RInput target) {
		if (source.eContainer() != null &&
				source.eContainer().equals(target.eContainer())) {
			return true;
		}
		
		return false;
	}

	/**
	 * Checks whether the target and source are already connected by another connection.
	 * @param source ROutput object
	 * @param target RInput object
	 * @return true if and only if the target and source are already connected by another connection.
	 */
	private boolean alreadyConnected(ROutput source, RInput target) {
		EList connections = source.getConnections();
		EObject container = target.eContainer();

		Iterator iter = connections.iterator();
		while (iter.hasNext()) {
			RConnection curr = (RConnection) iter.next();
			RInput currTarget = curr.getInput();

			// Duplicates are judged by the target's activity, so a second connection to any input
			// of the same activity counts as already connected.
			if (container.equals(currTarget.eContainer())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Indicates whether creating a connection is free of loops.
	 * 
	 * Starting at the target's activity, outgoing connections are followed
	 * with depthFirstSearch. If we end up at the source's activity, then a
	 * loop would be created. If we end up at a node without a
	 * connection, then no loop would occur.
	 * 
	 * @return boolean true if no loop will be created
	 */
	private boolean willCreateLoop() {
		RAbstractActivity sourceActivity = (RAbstractActivity) source
		.eContainer();

		if (depthFirstSearch((RAbstractActivity) target.eContainer(),
				sourceActivity)) {
			return false;
		}

		return true;
	}

	/**
	 * Returns true if dst can be reached from src by following outgoing connections. Targets that
	 * are process inputs are skipped, and recursion stops at RProcess containers.
	 */
	private boolean depthFirstSearch(RAbstractActivity src, RAbstractActivity dst) {
		// if we're at our goal, we're done
		if (src.equals(dst)) {
			return true;
		}

		boolean branchCreatesCycle = false;
		RInput targetNode;
		// look through the ROutputs of the next nodes
		EList activityOutputs = src.getActivityOutputs();
		EList connections;
		RAbstractActivity currActivity;
		Iterator outputs = activityOutputs.iterator();
		Iterator connectionsIter;
		
		// if next node has outgoing connection, follow that connection 
		while (outputs.hasNext()) {
			connections = ((ROutput) outputs.next()).getConnections();
			
			connectionsIter = connections.iterator();
			while (connectionsIter.hasNext()) {
				RConnection connection = (RConnection) connectionsIter.next();
				if (connection == null) {
					continue;
				}
				
				targetNode = connection.getInput();
				if (targetNode == null || 
						targetNode instanceof RProcessInput) {
					continue;
				}

				// look at next activity
				currActivity = (RAbstractActivity)targetNode.eContainer();
				
				// make sure we're not looking at a RProcess as it'll break the search
				if (!(currActivity instanceof RProcess)) {
					branchCreatesCycle = depthFirstSearch(currActivity, dst);
				}
				
				// The flag keeps the result of the previous branch when the current activity is an
				// RProcess and recursion is skipped.
				if (branchCreatesCycle) {
					return branchCreatesCycle;
				}
			}
		}
		
		return false;
	}	
	
	/**
	 * Checks whether the target or source node already share as many connections
	 * as their in / out cardinality allows.
	 * @param node RIONode to check connections for.
	 * @return true if no further connection is allowed on the node
	 */
	private boolean exceedsCardinality (RIONode node) {
		String activityType = ((RAbstractActivity)node.eContainer()).
			getActivityType();
		EList connections = node.getConnections();
		ActivityManifestEntry entry 
			= (ActivityManifestEntry)RapidPlugin.getDefault().getManifest().
				getEntryByActivityType(activityType);

		// Activity types with no manifest entry are not limited in how many connections they may
		// have.
		if (entry == null) {
			// no manifest entry for this activity type, allow any connections
			return false;
		}
		
		int size = connections.size();
		int cardIn = entry.getCardinalityIn();
		int cardOut = entry.getCardinalityOut();

		// A negative cardinality means unlimited; for example, a cardinality of 1 with one
		// existing connection blocks any further connection.
		if (node instanceof RConcreteInput &&
				size >= cardIn && cardIn >= 0) {
			return true;
		}
		
		if (node instanceof RConcreteOutput &&
				size >= cardOut && cardOut >= 0) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Checks the target of a single sign on source.
	 * @return	true if the source is not a single sign on source, or if
	 * 			the target is a wsdl_invoke activity and the target input
	 * 			is the authentication input.
	 */
	private boolean checkSSOTarget() {
		RAbstractActivity sourceActivity = (RAbstractActivity) source.
			eContainer();
		RAbstractActivity targetActivity = (RAbstractActivity) target.
			eContainer();
		
		// if activity type is not single sign on, then trivially true;
		if (sourceActivity.getActivityType() == null || 
				!sourceActivity.getActivityType().
				equals("single_sign_on")) {
			return true;
		}
		
		// the target must be the authentication input of a wsdl_invoke
		if (targetActivity.getActivityType() == null || 
				!targetActivity.getActivityType().
				equals("wsdl_invoke") ||
				!target.getMeta().equals("authentication")) {
			return false;
		}
		// sso is valid.

		return true;
	}

	/**
	 * Adds a connection to the model.
	 * 
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		// check to make sure this connection doesn't create a cycle
		if (willCreateLoop()) {
			// create the connection object
			ECoreHelper ecHelper = WorkbenchHelper.getInstance().
				getECoreHelper();
			connection = RapidFactoryImpl.init().createRConnection();
			
			process = ecHelper.getProcess(source);
			
			EList procConn = process.getConnections();
			EList srcConn = source.getConnections();
			EList trgConn = target.getConnections();
	
			// add the new connection
			procConn.add(connection);
			
			// add connection to source and target
			srcConn.add(connection);
			trgConn.add(connection);
		}
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		// nothing was added if execute skipped the connection
		if (process == null) {
			return;
		}
		EList procConn = process.getConnections();
		EList srcConn = source.getConnections();
		EList trgConn = target.getConnections();
		
		// remove the connection
		procConn.remove(connection);
		
		// remove connection from source and target
		srcConn.remove(connection);
		trgConn.remove(connection);
	}	
}
