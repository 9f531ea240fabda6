/*
 * Points an invoke at a database connection. When the invoke has no target yet, a new connection
 * definition is created, made its target and added to the owning process's definitions; the
 * process is found through the workbench ECore helper. The given connection information, the query
 * (stored as the invoke's operation) and the alias are then applied.
 */
package com.soltano.rapid.command;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RDBConnectionInformation;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidFactory;

import java.util.List;

import org.eclipse.gef.commands.Command;

public class SetDatabaseInvokeCommand extends Command {
	
	private RInvoke invoke;
	private RDBConnectionInformation information;
	private String query;
	private String alias;
	
	public SetDatabaseInvokeCommand( RInvoke invoke, RDBConnectionInformation information, 
				String query, String alias )
	{
		this.invoke = invoke;
		this.information = information;
		this.query = query;
		this.alias = alias;
	}

	@Override
	public void execute() {
		// An existing target of any other type makes this cast throw ClassCastException.
		RConnectionDefinition definition = (RConnectionDefinition) this.invoke.getTarget();
		RProcess process = WorkbenchHelper.getInstance().getECoreHelper().getProcess(this.invoke);
		if (definition == null){
			RapidFactory f = RapidFactory.eINSTANCE;
			List<RConnectionDefinition> definitions = process.getConnectionDefinitions();
			definition = f.createRConnectionDefinition();

			// should we set the name here?
			this.invoke.setTarget( definition );
			definitions.add(definition);
			
		}
		definition.setConnectionInformation(this.information);		
		this.invoke.setOperation(query);		

		// add alias as well
		this.invoke.setAlias(this.alias);
	}

}
