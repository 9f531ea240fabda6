/*
 * Connection policy for the node that feeds a map's input: connections may start here but never
 * end here, and existing ones cannot be reconnected.
 */
package com.soltano.rapid.editpolicy;

import com.soltano.rapid.RMapInTo;
import com.soltano.rapid.command.MapInConnectionCommand;
import com.soltano.rapid.editpart.InMapEditPart;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

public class InDataNodeEditPolicy
extends GraphicalNodeEditPolicy {

	/**
	 * A connection can never be completed on this node.
	 */
	@Override
	protected Command getConnectionCompleteCommand(
			CreateConnectionRequest request) {
		return null;
	}
	@Override
	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		// A connection started here gets a MapInConnectionCommand built on the host's RMapInTo
		// model, with its second argument left null.
		InMapEditPart part = (InMapEditPart) getHost();
		RMapInTo castedModel = part.getCastedModel();
		return new MapInConnectionCommand(castedModel, null);
	}
	public InDataNodeEditPolicy() {
		super();
	}
	@Override
	protected Command getReconnectSourceCommand(ReconnectRequest request) {
		return null;
	}
	@Override
	protected Command getReconnectTargetCommand(ReconnectRequest request) {
		return null;
	}

}
