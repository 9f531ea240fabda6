/*
 * Decides what happens when a connection is dropped onto an input port. A direct link is made when
 * the rules allow it; otherwise an InsertMappingCommand is built to place a mapping between the
 * two ports. Connections cannot start from an input port, and reconnecting is refused.
 */
package com.soltano.rapid.editpolicy;

import com.soltano.rapid.RInput;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RMap;
import com.soltano.rapid.RMapInTo;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.RSingleSignOn;
import com.soltano.rapid.command.CreateConnectionCommand;
import com.soltano.rapid.command.InsertMappingCommand;
import com.soltano.rapid.command.MapInConnectionCommand;
import com.soltano.rapid.editpart.InMapEditPart;
import com.soltano.rapid.editpart.InputEditPart;
import com.soltano.rapid.editpart.OutputEditPart;

import java.util.Map;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

public class InputNodeEditPolicy
extends GraphicalNodeEditPolicy {
	/**
	 * Returns the command involved in creating a new Connection. This method
	 * will only be called for the target node of the connection.
	 * 
	 * @param request
	 *            the Connection creation Request.
	 * @return a command to create a connection (or null).
	 */
	@Override
	protected Command getConnectionCompleteCommand(
			CreateConnectionRequest request) {
		InputEditPart part = (InputEditPart) getHost();
		RInput castedModel = part.getCastedModel();
		EditPart source = request.getSourceEditPart();
		Command command = null;
		if (source instanceof OutputEditPart) {
			OutputEditPart source2 = (OutputEditPart) source;
			ROutput rOutput = source2.getCastedModel();
			
			// A direct connection is made when the input is not inside an RInvoke, when the output
			// comes from an RMap, or when the input's meta is "authentication" and the output
			// belongs to an RSingleSignOn. For example, a plain activity's output dropped on an
			// invoke's input falls through to the mapping branch.
			if (!(castedModel.eContainer() instanceof RInvoke) || (rOutput.eContainer() instanceof RMap)
					|| (("authentication".equals(castedModel.getMeta())) && (rOutput.eContainer() instanceof RSingleSignOn))
					) {
				command = new CreateConnectionCommand(rOutput, castedModel);
			} else {
				// The host's grandparent is passed as the mapping argument, and the viewer's edit
				// part registry is handed to the command along with both ports.
				EditPart mapping = getHost().getParent().getParent();
				EditPartViewer viewer = getHost().getViewer();
				Map registry = viewer.getEditPartRegistry();
				command = new InsertMappingCommand(registry, mapping, part, source2);
			}
			
		} else if (source instanceof InMapEditPart) {
			InMapEditPart c = (InMapEditPart) source;
			RMapInTo rOutput = c.getCastedModel();
			
			// A map-in node as source follows the opposite rule: into an invoke it needs an
			// inserted mapping, elsewhere it is linked directly.
			if (castedModel.eContainer() instanceof RInvoke) {
				EditPart mapping = getHost().getParent().getParent();
				EditPartViewer viewer = getHost().getViewer();
				Map registry = viewer.getEditPartRegistry();
				command = new InsertMappingCommand(registry, mapping, part, c);
			} else {
				command = new MapInConnectionCommand(rOutput, castedModel);				
			}
		}
		// Stays null for any other kind of source, which refuses the drop.
		return command;
	}

	/**
	 * @see org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy#getConnectionCreateCommand(org.eclipse.gef.requests.CreateConnectionRequest)
	 */
	@Override
	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		return null;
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
