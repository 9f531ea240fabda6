package com.soltano.rapid.command;

import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.util.xsd.XSDManager;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

/**
 * Replaces an invoke's connection definition with the given one, sets its operation and flags it
 * for schema refresh.
 */
public class SetUIMLPropertiesCommand extends Command {
	
	private RInvoke rinvoke = null;
		
	private String operation = null;
	
	private RConnectionDefinition definition = null;
	
	public SetUIMLPropertiesCommand( RInvoke rinvoke, RConnectionDefinition definition, String operation ) {
		this.rinvoke = rinvoke;
		this.definition = definition;
		this.operation = operation;
	}

	public void execute() {
		XSDManager manager = XSDManager.getInstance();
		ECoreHelper helper = WorkbenchHelper.getInstance().getECoreHelper();
		
		RConnectionDefinition oldDefinition = (RConnectionDefinition) this.rinvoke.getTarget();
		
		RProcess process = helper.getProcess( this.rinvoke );
		EList<RConnectionDefinition> definitions = process.getConnectionDefinitions();
		
		// remove the definition that is currently associated with the RInvoke if it exists...
		if( oldDefinition != null ) {
			// The old definition is removed from the process, not just unlinked, so it must not be
			// shared with other invokes.
			definitions.remove( oldDefinition );
		}
		
		// The definition is added without a duplicate check, so passing the current definition
		// leaves it listed once: it is removed above, then added again.
		definitions.add(definition);
		
		this.rinvoke.setTarget( this.definition );
		this.rinvoke.setOperation( this.operation );
		
		// need to tell the XSDManager that the invoke is dirty in order to pick up the changes
		manager.setDirty(this.rinvoke, true);
	}


}
