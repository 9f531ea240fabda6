/*
 * Chooses how an invoke activity is deleted from the type of its target. Connection definitions
 * and literals have their own delete commands built from the invoke, and an IO invocation is
 * deleted through the target itself.
 */
package com.soltano.rapid.editpolicy;

import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RIOInvocation;
import com.soltano.rapid.RInvocable;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RLiteral;
import com.soltano.rapid.command.DeleteConnectionDefinitionCommand;
import com.soltano.rapid.command.DeleteIOInvocationCommand;
import com.soltano.rapid.command.DeleteLiteralCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

public class InvokeEditPolicy extends ComponentEditPolicy {

	@Override
	protected Command createDeleteCommand(GroupRequest request) {
		RInvoke activity = (RInvoke)getHost().getModel();
		Command command = null;
		RInvocable target = activity.getTarget();

		if (target instanceof RConnectionDefinition) {
			command = new DeleteConnectionDefinitionCommand(
					activity);
		}else if (target instanceof RLiteral) {
			command = new DeleteLiteralCommand(
					activity);
		}else if (target instanceof RIOInvocation) {
			command= new DeleteIOInvocationCommand((RIOInvocation) target);
		}
		
		// Null for any other target type, so no delete command is offered.
		return command;
	}
}
