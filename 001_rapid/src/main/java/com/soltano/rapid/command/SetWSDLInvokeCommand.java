package com.soltano.rapid.command;

import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RInput;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;

/**
 * Command to set the WSDL connection information on an RInvoke. If clearConnections is set, the
 * activity inputs are cleared and new inputs are created for the authentication and parameter
 * schemas that exist.
 */
public class SetWSDLInvokeCommand extends Command {

	private RInvoke model = null;
	private String operation = null;
	private RConnectionDefinition connection = null;
	private boolean clearConnections;

	public SetWSDLInvokeCommand(RInvoke model, String operation,
			RConnectionDefinition connection, boolean clearConnections) {
		this.model = model;
		this.operation = operation;
		this.connection = connection;
		this.clearConnections = clearConnections;
	}

	@Override
	public void execute() {
		// The operation and target are set before the schema lookups below, because those lookups
		// receive the model and so see the new connection.
		model.setOperation(operation);
		model.setTarget(connection);
		if (clearConnections) {
			RapidFactory fact = RapidFactory.eINSTANCE;
			XSDManager manager = XSDManager.getInstance();
			List<RInput> children = model.getActivityInputs();
			// This clears the model's own input list, so every existing input is dropped before
			// the new ones are added.
			children.clear();
			// The authentication input is added first and the parameter input second, each only
			// when the manager returns a schema for it. The parameter input has no meta value.
			if (manager.getAuthenticationXSD(model, new NullProgressMonitor()) != null) {
				RInput authInput = fact.createRConcreteInput();
				authInput.setMeta("authentication"); // $NON-NLS-1$
				children.add(authInput);
			}
			if (manager.getParameterXSD(model, new NullProgressMonitor()) != null) {
				RInput paramInput = fact.createRConcreteInput();
				children.add(paramInput);
			}
		}
	}
}
