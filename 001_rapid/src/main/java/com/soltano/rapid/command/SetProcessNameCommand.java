/*
 * Renames a process and, within the same execute, saves its containing resource through the
 * workbench ECore helper.
 */
package com.soltano.rapid.command;

import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RProcess;

import org.eclipse.gef.commands.Command;

public class SetProcessNameCommand extends Command {
	
	private static final String LABEL = "Set process name";
	
	private RProcess process = null;
	private String name = null;
	
	public SetProcessNameCommand( RProcess process, String name ) {
		this.process = process;
		this.name = name;
		
		setLabel( LABEL );		
	}

	public void execute() {
		ECoreHelper helper = WorkbenchHelper.getInstance().getECoreHelper();		
		this.process.setActivityName(this.name);		
		// Saving after setActivityName means the written resource already carries the new name.
		helper.save(this.process.eResource());
	}	
}
