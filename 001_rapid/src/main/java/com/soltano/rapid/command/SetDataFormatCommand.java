/*
 * Copies a target, a new format and a current format string onto a date format element when
 * executed. Each value is set as given, null included, and no previous values are kept.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.RDateFormat;

import org.eclipse.gef.commands.Command;

public class SetDataFormatCommand extends Command {
	
	private RDateFormat format = null;
	private String target = null;
	private String newFormat = null;
	private String currentFormat = null;
	
	public SetDataFormatCommand( RDateFormat format, String target, String newFormat, String currentFormat ) {
		this.format = format;
		this.target = target;
		this.newFormat = newFormat;
		this.currentFormat = currentFormat;
	}

	public void execute() {
		this.format.setTarget( this.target );
		this.format.setNewFormat( this.newFormat );
		this.format.setCurrentFormat( this.currentFormat );
	}


}
