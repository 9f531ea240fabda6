/*
 * Sets a for-each element's operation path to the string given at construction, null included,
 * each time execute runs.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.RForEach;

import org.eclipse.gef.commands.Command;

public class SetForEachLoopCommand extends Command {
	
	private RForEach model = null;
	
	private String operationPath = null;
	
	public SetForEachLoopCommand( RForEach model, String operationPath ) {
		this.model = model;
		this.operationPath = operationPath;
	}

	public void execute() {
		this.model.setOperationPath( operationPath );
	}


}
