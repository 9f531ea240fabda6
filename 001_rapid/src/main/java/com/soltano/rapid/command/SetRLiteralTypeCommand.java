/*
 * Binds an invoke to a literal, then fills in the literal's value and type and the invoke's alias.
 * If the invoke has no target, a new literal is created and added to the owning process's
 * literals. In either case the literal is set as the target. A null value, type or name leaves
 * that field as it was.
 */
package com.soltano.rapid.command;

import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RLiteral;
import com.soltano.rapid.RType;
import com.soltano.rapid.RapidFactory;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

public class SetRLiteralTypeCommand extends Command {
	
	private RInvoke invoke = null;
	private String value = null;
	private RType type = null;
	/**
	 * The name of the RLiteral in the storyboard
	 */
	private String name = null;
	
	public SetRLiteralTypeCommand( RInvoke invoke, String value, RType type, String name ) {
		this.invoke = invoke;
		this.value = value;
		this.type = type;
		this.name = name;
	}

	public void execute() {
		// The cast assumes any existing target is a literal; a target of another type throws
		// ClassCastException.
		RLiteral rliteral = (RLiteral)this.invoke.getTarget();
		ECoreHelper e = WorkbenchHelper.getInstance().getECoreHelper();
		if (rliteral == null){
			// need to create our own RLiteral.
			RapidFactory f = RapidFactory.eINSTANCE;
			EList<RLiteral> constants = e.getProcess( invoke ).getLiterals();			
			rliteral = f.createRLiteral();			
			constants.add( rliteral );
			
		}
		this.invoke.setTarget( rliteral );
		
		// Should I set the value/type if not defined?
		if (this.value != null){
			rliteral.setValue( this.value );
		}
		if (this.type != null){
			rliteral.setType( this.type );
		}
		
		// Set the alias for the RInvoke...
		if (this.name != null){
			String alias = this.invoke.getAlias();
			// The alias is written only when it differs from name, so an equal alias causes no set
			// call.
			if (alias == null || !alias.equals(this.name)){
				this.invoke.setAlias( this.name );	
			}			
		}

	}


}
