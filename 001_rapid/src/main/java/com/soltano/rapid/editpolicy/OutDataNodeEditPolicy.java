/*
 * Connection policy for the node that takes a map's output: it only accepts connections ending
 * here, and only from output ports. Starting a connection here or reconnecting either end is
 * refused by returning null.
 */
package com.soltano.rapid.editpolicy;

import com.soltano.rapid.RMapOutFrom;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.command.MapOutConnectionCommand;
import com.soltano.rapid.editpart.OutMapEditPart;
import com.soltano.rapid.editpart.OutputEditPart;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

public class OutDataNodeEditPolicy
extends GraphicalNodeEditPolicy {

	/**
	 * Maps the output of the source port to this node; only output ports are accepted as source.
	 */
	@Override
	protected Command getConnectionCompleteCommand(
			CreateConnectionRequest request) {
		OutMapEditPart part = (OutMapEditPart) getHost();
		RMapOutFrom castedModel = part.getCastedModel();
		if (request.getSourceEditPart() instanceof OutputEditPart) {
			OutputEditPart source = (OutputEditPart)request.getSourceEditPart();
			ROutput rOutput = source.getCastedModel();
			// The command links the host's RMapOutFrom model to the source port's ROutput, in that
			// order.
			return new MapOutConnectionCommand(castedModel, rOutput);
		}else {
			return null;
		}
	}

	@Override
	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		// Returning null means no connection may begin at this node.
		return null;
	}

	public OutDataNodeEditPolicy() {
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
