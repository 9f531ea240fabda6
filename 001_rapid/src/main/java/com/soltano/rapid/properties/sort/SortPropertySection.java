/*
 * Property section for sort activities on the apply/cancel pattern. createControls builds the
 * SortComposite, and setInput loads it with the RSort behind a selected ActivityEditPart. doApply
 * turns the chosen key and direction into a SetSortQualifierCommand. doClear, also run on every
 * model notification, reloads the controls from the model and drops unapplied edits.
 */
package com.soltano.rapid.properties.sort;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RSort;
import com.soltano.rapid.command.SetSortQualifierCommand;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.util.xsd.XSDHelper;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;
import org.jdom.Element;

public class SortPropertySection extends ApplyCancelPropertySection{
	
	private SortComposite control = null;
	private RSort model = null;

	@Override
	public IRapidPropertyControl createControls( Composite parent ){
		TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
		control = new SortComposite( parent, SWT.NONE, factory );
		return control;
	}
	
	public void setInput( IWorkbenchPart part, ISelection selection ){
		super.setInput( part, selection );
		// The stored model changes only when the first selected item is an ActivityEditPart whose
		// model is an RSort; otherwise the previous model and control contents stay.
		if( selection instanceof IStructuredSelection ){
			IStructuredSelection ss = (IStructuredSelection) selection;
			Object elem = ss.getFirstElement();
			if( elem instanceof ActivityEditPart ){			
				RAbstractActivity activity = ((ActivityEditPart) elem ).getCastedModel();
				if( activity instanceof RSort ){
					model = (RSort)activity;
					// Relies on createControls having already built control.
					control.setModel( model );
				}
			}
		}
	}

	public void notifyChanged( Notification notification ){
		// Any notification reloads the controls, so pending edits are replaced by the model's
		// current values.
		doClear();
	}
	
	public boolean doApply(){
		// The selection is null when no key is chosen and is passed on as is; the apply always
		// reports success.
		setQualifier( control.getSelection(), control.getDirection() );
		return true;
	}

	public void doClear(){
		// Skips the reload once the composite has been disposed.
		if( !control.isDisposed() ){
			control.setModel( model );
		}
	}

	private void setQualifier( Element element, String direction ){
		String identifier = XSDHelper.getInstance().qualifyIdentifier( element );
		execute( new SetSortQualifierCommand( model, identifier, direction ) );
	}

}
