/*
 * Builds the delete command for an activity box in the diagram editor. When the host activity is
 * deleted, its port children are walked and each connection is followed to the activity at the
 * other end. A map found there is deleted as a whole through its own delete request, while any
 * other endpoint only loses the connection. All pieces go into one compound command so they run
 * and undo together.
 */
package com.soltano.rapid.editpolicy;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConcreteOutput;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RIONode;
import com.soltano.rapid.RInput;
import com.soltano.rapid.command.DeleteActivityCommand;
import com.soltano.rapid.command.DeleteConnectionCommand;
import com.soltano.rapid.editpart.InputEditPart;
import com.soltano.rapid.editpart.MapEditPart;
import com.soltano.rapid.editpart.OutputEditPart;
import com.soltano.rapid.editpart.RapidConnectionEditPart;
import com.soltano.rapid.editpart.RapidEditPart;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

public class ActivityComponentEditPolicy extends ComponentEditPolicy {

	@Override
	protected Command createDeleteCommand(GroupRequest request) {
		// Only the host part, when it is selected and holds an RAbstractActivity model, is handled,
		// and any other part is skipped.
		List<?> editParts = request.getEditParts();
		// Collects every delete step; add skips null commands, so a part that returns no command
		// for its delete request adds nothing.
		CompoundCommand cmd = new CompoundCommand();
		// Maps already queued for deletion. A map linked to several ports of this activity is
		// deleted only once, because a second add to the set returns false and the loop moves on.
		Set<EditPart> maps = new HashSet<EditPart>();
		for (Object editPart : editParts) {
			EditPart part = (EditPart)editPart;
			Object model = part.getModel();
			if (part != getHost() || !(model instanceof RAbstractActivity))
				continue;
			RAbstractActivity activity = (RAbstractActivity)model;
			DeleteActivityCommand delCmd;
			delCmd = new DeleteActivityCommand(activity);
			cmd.add(delCmd);
			// check the ports and the connected connections
			List<?> children = part.getChildren();
			for (Object child : children) {
				AbstractGraphicalEditPart childPart = (AbstractGraphicalEditPart)child;
				// check the output connections
				if (child instanceof OutputEditPart) {
					@SuppressWarnings("unchecked")
					List<RapidConnectionEditPart> srcConns = childPart.getSourceConnections();
					for (RapidConnectionEditPart conn: srcConns) {
						// For an output port, the far end of each outgoing connection is its
						// target port, and that port's parent is the activity it belongs to.
						RapidEditPart trg = (RapidEditPart)conn.getTarget();
						if (trg == null) continue;
						EditPart parent = (RapidEditPart)trg.getParent();
						Command command;
						if (parent instanceof MapEditPart) {
							if (!maps.add(parent)) continue;
							// The map is deleted through its own delete request, so its edit
							// policies decide what else goes with it.
							GroupRequest request2 = new GroupRequest(RequestConstants.REQ_DELETE);
							request2.setEditParts(parent);
							command = parent.getCommand(request2);
							cmd.add(command);
						} else {
							// The far end is not a map, so only this connection is deleted,
							// through a delete request sent to its edit part.
							GroupRequest request2 = new GroupRequest(RequestConstants.REQ_DELETE);
							request2.setEditParts(conn);
							command = conn.getCommand(request2);
							cmd.add(command);
						}
					}
				}
				// check the input connections
				if (child instanceof InputEditPart) {
					@SuppressWarnings("unchecked")
					List<RapidConnectionEditPart> trgConns = childPart.getTargetConnections();
					for (RapidConnectionEditPart conn: trgConns) {
						// Mirror of the output case: for an input port the far end is the
						// connection's source port.
						RapidEditPart trg = (RapidEditPart)conn.getSource();
						if (trg == null) continue;
						EditPart parent = (RapidEditPart)trg.getParent();
						Command command;
						if (parent instanceof MapEditPart) {
							if (!maps.add(parent)) continue;
							GroupRequest request2 = new GroupRequest(RequestConstants.REQ_DELETE);
							request2.setEditParts(parent);
							command = parent.getCommand(request2);
							cmd.add(command);
						} else {
							GroupRequest request2 = new GroupRequest(RequestConstants.REQ_DELETE);
							request2.setEditParts(conn);
							command = conn.getCommand(request2);
							cmd.add(command);
						}
					}
				}
			}
		}
		// unwrap gives an unexecutable command when nothing was added, the single command when
		// there is one, and the compound otherwise.
		return cmd.unwrap();
	}
	
	/**
	 * Makes a delete command for each model connection of the node that has both an input and an
	 * output set; each one replaces the previous, so the result covers the last such connection,
	 * or is null when none qualifies.
	 */
	protected Command getDeleteConnectionCommand(RIONode rIONode) {
		DeleteConnectionCommand deleteConnectionCommand = null;
		EList connections = rIONode.getConnections();
		for (Iterator iterator = connections.iterator(); iterator.hasNext();) {
			RConnection conn = (RConnection) iterator.next();
			RConcreteOutput out = conn.getOutput();
			RInput input = conn.getInput();
			if(input != null && out!= null){
				deleteConnectionCommand = new DeleteConnectionCommand(conn);
			}
		}
		return deleteConnectionCommand;
	}
}
