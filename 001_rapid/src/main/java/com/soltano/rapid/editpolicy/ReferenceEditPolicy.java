/*
 * Builds the delete command for a selected connection. When the connection's input belongs to a
 * map, that map's outgoing connections and the map itself are deleted too. When its output belongs
 * to a map, the map's incoming connections and the map go with it.
 */
package com.soltano.rapid.editpolicy;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RConnection;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RMap;
import com.soltano.rapid.ROutput;
import com.soltano.rapid.command.DeleteActivityCommand;
import com.soltano.rapid.command.DeleteConnectionCommand;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

public class ReferenceEditPolicy extends ConnectionEditPolicy {

	@Override
	protected Command getDeleteCommand(GroupRequest request) {
		List<?> editParts = request.getEditParts();
		// Gathers all steps so one undo restores the connection and any removed maps together.
		CompoundCommand cmd = new CompoundCommand();
		for (Object editPart : editParts) {
			EditPart part = (EditPart) editPart;
			Object model = part.getModel();
			if (model instanceof RConnection) {
				RConnection conn = (RConnection) model;
				RInput sIO = conn.getInput();
				ROutput tIO = conn.getOutput();
				// Both ends are taken from the ports' EMF containers, which are cast to
				// activities.
				RAbstractActivity sAct = (RAbstractActivity) sIO.eContainer();
				RAbstractActivity tAct = (RAbstractActivity) tIO.eContainer();
				DeleteConnectionCommand delCmd;
				delCmd = new DeleteConnectionCommand(conn);
				Command cmd2 = null;
				// The map's connections are queued before the map, and the selected connection's
				// own delete is added last, after all map steps.
				if (sAct instanceof RMap) {
					RMap map = (RMap) sAct;
					EList out = map.getActivityOutputs();
					for (Iterator iterator = out.iterator(); iterator.hasNext();) {
						ROutput output = (ROutput) iterator.next();
						EList connections = output.getConnections();
						for (Iterator iterator2 = connections.iterator(); iterator2
								.hasNext();) {
							RConnection outputConn = (RConnection) iterator2
									.next();
							cmd2 = new DeleteConnectionCommand(outputConn);
							cmd.add(cmd2);
						}
					}
					cmd2 = new DeleteActivityCommand(map);
					cmd.add(cmd2);
				}
				if (tAct instanceof RMap) {
					RMap map = (RMap) tAct;
					EList in = map.getActivityInputs();
					for (Iterator iterator = in.iterator(); iterator.hasNext();) {
						RInput input = (RInput) iterator.next();
						EList connections = input.getConnections();
						for (Iterator iterator2 = connections.iterator(); iterator2
								.hasNext();) {
							RConnection inputConn = (RConnection) iterator2
									.next();
							cmd2 = new DeleteConnectionCommand(inputConn);
							cmd.add(cmd2);
						}
					}
					cmd2 = new DeleteActivityCommand(map);
					cmd.add(cmd2);
				}
				cmd.add(delCmd);

			}
		}
		// Parts that are not connections add nothing. With nothing added, unwrap yields an
		// unexecutable command, and with one step it returns that step.
		return cmd.unwrap();
	}

}
