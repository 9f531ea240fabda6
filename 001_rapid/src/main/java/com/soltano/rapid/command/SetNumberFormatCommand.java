/*
 * Copies a target and a new format string onto a number format element when executed. Unlike the
 * date format command, it carries no current format.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.RNumberFormat;

import org.eclipse.gef.commands.Command;

public class SetNumberFormatCommand extends Command {
	
	private RNumberFormat format = null;
	private String target = null;
	private String newFormat = null;
	
	public SetNumberFormatCommand( RNumberFormat format, String target, String newFormat ) {
		this.format = format;
		this.target = target;
		this.newFormat = newFormat;
	}

	public void execute() {
		this.format.setTarget( this.target );
		this.format.setNewFormat( this.newFormat );
	}


		
}
