/*
 * Port edit policy that keeps the activity policy's other behavior but makes every delete request
 * unexecutable.
 */
package com.soltano.rapid.editpolicy;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.requests.GroupRequest;

public class RIONodeComponentEditPolicy extends ActivityComponentEditPolicy {

	@Override
	protected Command createDeleteCommand(GroupRequest request) {
		return UnexecutableCommand.INSTANCE;
	}

}
