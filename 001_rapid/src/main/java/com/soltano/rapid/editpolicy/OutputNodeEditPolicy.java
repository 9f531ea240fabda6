package com.soltano.rapid.editpolicy;

import com.soltano.rapid.command.CreateConnectionCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * Node policy for output ports, which only ever start connections.
 */
public class OutputNodeEditPolicy
extends GraphicalNodeEditPolicy {

	/**
	 * An output port is never the target of a connection, so no command is returned.
	 * 
	 * @param request
	 *            the Connection creation Request.
	 * @return always null.
	 */
	@Override
	protected Command getConnectionCompleteCommand(
			CreateConnectionRequest request) {
		return null;
	}

	@Override
	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		// Both ends are left null here; the input side fills them in when the connection
		// completes.
		return new CreateConnectionCommand(null, null);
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
