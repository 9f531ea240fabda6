/*
 * Connects the IOComposite to the selected process input or output in a property sheet with apply
 * and cancel. setInput keeps the node of the selected part and loads it into the composite.
 * doApply turns the edited alias and type into a command, and doClear reloads the node, which
 * discards the edits.
 */
package com.soltano.rapid.properties.io;

import com.soltano.rapid.RIONode;
import com.soltano.rapid.RType;
import com.soltano.rapid.command.SetIOTypeCommand;
import com.soltano.rapid.editpart.ProcessInputEditPart;
import com.soltano.rapid.editpart.ProcessOutputEditPart;
import com.soltano.rapid.editpart.RapidEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.util.xsd.XSDManager;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Property section for process inputs and outputs
 */
public class IOPropertySection extends ApplyCancelPropertySection
{
	private IOComposite control= null;
	private RIONode model= null;
		
	public IOPropertySection()
	{
		super();
	}

	@Override
	public IRapidPropertyControl createControls( Composite parent )
	{
		TabbedPropertySheetWidgetFactory widgetFactory= getWidgetFactory();
		this.control= new IOComposite( parent, SWT.NONE, widgetFactory );
		// Adapting the composite lets the tabbed sheet's widget factory style it and its children.
		widgetFactory.adapt( this.control );
		return this.control;
	}
	
	@Override
	public void setInput( IWorkbenchPart part, ISelection selection )
	{
		super.setInput( part, selection );
		
		if ( selection instanceof IStructuredSelection )
		{
			IStructuredSelection sSelection= (IStructuredSelection)selection;
			Object first= sSelection.getFirstElement();
			
			// Any other selection leaves the previous model and the field values in place.
			if ( ( first instanceof ProcessInputEditPart ) || ( first instanceof ProcessOutputEditPart ) )
			{
				RapidEditPart editPart= (RapidEditPart)first;
				this.model= (RIONode)editPart.getModel();
				// Initialize controls
				this.control.setModel( this.model );
			}
		}
	}

	/**
	 * Model notifications are ignored, so the fields are refreshed only by setInput and doClear.
	 */
	@Override
	public void notifyChanged( Notification notification )
	{
	}

	@Override
	public boolean doApply()
	{
		XSDManager manager= XSDManager.getInstance();
		String alias= this.control.getIOAlias();
		RType type= this.control.getType();
		
		// The type is null when nothing is selected in the combo, and it is passed to the command
		// as it is. The node is then flagged dirty in the XSD manager.
		execute( new SetIOTypeCommand( this.model, alias, type ) );
		manager.setDirty( this.model, true );
		
		return true;
	}

	@Override
	public void doClear()
	{
		// Reset previously recorded value
		this.control.setModel( this.model );
	}

}
