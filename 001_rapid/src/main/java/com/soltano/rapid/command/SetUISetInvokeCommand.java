/*
 * Binds an invoke to a widget property that is written as a process output. It builds a WIDGET
 * type carrying the widget class, a process output with that type, description and alias, and an
 * IO invocation targeting the output. That invocation becomes the invoke's target, with the
 * property as its operation. When an invocation already exists, it and its output are removed from
 * the process and the output name is reused; otherwise a random UUID string becomes the name.
 */
package com.soltano.rapid.command;

import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RIOInvocation;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessOutput;
import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.RapidFactory;

import java.util.UUID;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;

public class SetUISetInvokeCommand extends Command {

	private RInvoke invoke = null;
	private String widgetClass = null;
	private String property = null;
	private String description = null;
	private String alias;

	public SetUISetInvokeCommand( RInvoke invoke, String widgetClass,
			String property, String description, String alias )
	{
		this.invoke = invoke;
		this.widgetClass = widgetClass;		
		this.property = property;
		this.description = description;
		this.alias = alias;
	}

	@Override
	public void execute() {
		ECoreHelper helper = WorkbenchHelper.getInstance().getECoreHelper();
		RapidFactory f = RapidFactory.eINSTANCE;
		// The cast assumes an existing target is an IO invocation, and the cast below assumes that
		// invocation targets a process output.
		RIOInvocation ioInvocation = (RIOInvocation) this.invoke.getTarget();
		RProcess process = helper.getProcess( this.invoke );
		EList<RIOInvocation> ioInvocations = process.getIoInvocations();
		EList<? super RProcessOutput> outputs = process.getActivityOutputs();
		
		RProcessOutput oldOutput = null;
		RType rType = null;
		RIOInvocation newIoInvocation = null;
		RProcessOutput newOutput = null;		
		String outputName = null;
		
		if ( ioInvocation != null ){
			oldOutput = (RProcessOutput)ioInvocation.getTarget();
			outputName = oldOutput.getOutputName();

			// replace the existing output and invocation, keeping the output name
			outputs.remove(oldOutput);
			// Old entries are removed rather than edited in place, so the replacements are
			// appended at the end of the invocation and output lists.
			ioInvocations.remove(ioInvocation);					
			
		} else {
			// With no earlier output to inherit from, a random UUID supplies a name that will not
			// plausibly clash with other outputs.
			outputName = UUID.randomUUID().toString();
			
		}

		rType = f.createRType();
		newIoInvocation = f.createRIOInvocation();
		newOutput = f.createRProcessOutput();
		
		rType.setType(RTypeEnum.WIDGET);
		rType.setMetaClass(this.widgetClass);

		newOutput.setType(rType);
		newOutput.setDescription(this.description);
		newOutput.setOutputName( outputName );
		
		// Setting aliases...
		newOutput.setAlias( this.alias );		
		
		newIoInvocation.setTarget( newOutput );
				
		// need to set an alias here...
		this.invoke.setTarget(newIoInvocation);
		this.invoke.setOperation( this.property );
		this.invoke.setAlias(this.alias);

		// now, add this newIoInvocation to the collection
		ioInvocations.add( newIoInvocation );
		
		// now add the new process output
		outputs.add( newOutput );
	}

}
