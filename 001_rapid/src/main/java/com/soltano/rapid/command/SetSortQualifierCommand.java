/*
 * Replaces a sort element's keys and directions with a single qualifier and its direction.
 */
package com.soltano.rapid.command;

import com.soltano.rapid.RSort;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

public class SetSortQualifierCommand extends Command {
	
	private String qualifier = null;
	private RSort model = null;
	private String direction = null;
	
	public SetSortQualifierCommand( RSort model, String qualifier, String direction ) {
		this.model = model;
		this.qualifier = qualifier;
		this.direction = direction; 
	}

	public void execute() {

		EList<String> sortKeys = this.model.getKey();
		EList<String> listDirection = this.model.getDirection();
		
		// completely overwrite the queue...
		sortKeys.clear();
		listDirection.clear();
		
		// Both lists end up with exactly one entry each, so the key at index 0 pairs with the
		// direction at index 0, and earlier keys are discarded.
		sortKeys.add( this.qualifier );
		listDirection.add( this.direction );
	}


}
