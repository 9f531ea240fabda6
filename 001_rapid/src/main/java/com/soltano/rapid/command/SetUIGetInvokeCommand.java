/*
 * Binds an invoke to a widget property that is read as a process input. It builds a WIDGET type
 * carrying the widget class, a process input with that type, description and alias, and an IO
 * invocation targeting the input. That invocation becomes the invoke's target, with the property
 * as its operation. Any existing invocation and its input are first removed from the process,
 * keeping the old input name; otherwise a random UUID string names the new input.
 */
package com.soltano.rapid.command;

import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RIOInvocation;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.RapidFactory;

import java.util.UUID;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

public class SetUIGetInvokeCommand extends Command {
	
	private RInvoke invoke = null;
	private String widgetClass = null;
	private String property = null;
	private String description = null;
	private String alias;
	
	public SetUIGetInvokeCommand( RInvoke invoke, String widgetClass, String property, String description, String alias ) {
		this.invoke = invoke;
		this.widgetClass = widgetClass;		
		this.property = property;
		this.description = description;	
		this.alias = alias;
	}

	public void execute() {
		ECoreHelper helper = WorkbenchHelper.getInstance().getECoreHelper();
		RapidFactory f = RapidFactory.eINSTANCE;
		// The cast assumes an existing target is an IO invocation, and the cast below assumes that
		// invocation targets a process input.
		RIOInvocation ioInvocation = (RIOInvocation) this.invoke.getTarget();
		RProcess process = helper.getProcess( this.invoke );
		EList<RIOInvocation> ioInvocations = process.getIoInvocations();
		EList<? super RProcessInput> inputs = process.getActivityInputs();
		
		RProcessInput oldInput = null;
		RType rType = null;
		RIOInvocation newIoInvocation = null;
		RProcessInput newInput = null;		
		String inputName = null;
		
		if (ioInvocation != null){
			oldInput = (RProcessInput)ioInvocation.getTarget();
			inputName = oldInput.getInputName();

			// replace the existing input and invocation, keeping the input name
			inputs.remove(oldInput);
			// Old entries are removed rather than edited, so the new invocation and input are
			// appended at the end of their lists.
			ioInvocations.remove(ioInvocation);					
			
		} else {
			// A random UUID gives the new input a name that will not plausibly clash with other
			// inputs of the process.
			inputName = UUID.randomUUID().toString();
			
		}

		rType = f.createRType();
		newIoInvocation = f.createRIOInvocation();
		newInput = f.createRProcessInput();
		
		rType.setType(RTypeEnum.WIDGET);
		rType.setMetaClass(this.widgetClass);

		newInput.setType(rType);
		newInput.setDescription(this.description);
		newInput.setInputName( inputName );
		
		// Setting aliases...
		newInput.setAlias( this.alias );		
		
		newIoInvocation.setTarget( newInput );
				
		// need to set an alias here...
		this.invoke.setTarget(newIoInvocation);
		this.invoke.setOperation( this.property );
		this.invoke.setAlias(this.alias);

		// now, add this newIoInvocation to the collection
		ioInvocations.add( newIoInvocation );
		
		// now add the new process input
		inputs.add( newInput );
	}


	
}
