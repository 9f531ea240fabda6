/*
 * Assigns a type, and optionally an alias, to an input/output node.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.RIONode;
import com.soltano.rapid.RType;

import org.eclipse.gef.commands.Command;

public class SetIOTypeCommand extends Command {
	
	private RIONode node = null;
	private String alias = null;
	private RType type = null;
	
	public SetIOTypeCommand( RIONode node, String alias, RType type ) {
		this.node = node;
		this.alias = alias;
		this.type = type;
	}

	public void execute() {
		// A null alias keeps the node's current alias, whereas a null type is still written.
		if (alias != null){
			this.node.setAlias( this.alias );
		}
		this.node.setType( this.type );
	}


}
