/*
 * Sets the invoke's target to the given connection definition, or clears it when the definition is
 * null. This command leaves the process's definition list untouched.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RInvoke;

import org.eclipse.gef.commands.Command;

public class SetRSSInvokeCommand extends Command {
	
	private RInvoke model = null;
	
	private RConnectionDefinition connection = null;
	
	public SetRSSInvokeCommand( RInvoke model, RConnectionDefinition connection ) {
		this.model = model;
		this.connection = connection;
	}

	public void execute() {
		this.model.setTarget( this.connection );
	}


}
