/*
 * Wraps the WSDL source composite as a wizard page and decides when the wizard may finish. Each
 * modify event from the composite calls setPageComplete(true), after which the container asks
 * isPageComplete again. That override reads the URL, the operations and the selection from the
 * composite, caches the URL and the operation for the getters, and sets an error for the first
 * unmet condition.
 */
package com.soltano.rapid.properties.invoke.wsdl.importwizard;

import com.soltano.udt.services.wsdl.operations.WSDLOperation;

import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

public class WSDLSourcePage extends WizardPage
{
	public static final String WSDL_SERVICES= "wsdl services";
	
	private static final String DESCRIPTION= "Enter the WSDL URL, click Validate, and select an operation";
	private static final String TITLE= "Import WSDL";
	
	private WSDLSourceComposite composite= null;
	private String url;
	private String operation;
	
	private Listener changeListener= new Listener()
	{
		public void handleEvent( Event event )
		{
			// The flag set here is not the decision itself, because isPageComplete recomputes
			// completion every time it is asked.
			setPageComplete( true );
		}
	};
	
	public WSDLSourcePage(String pageName)
	{
		super( pageName );
	    setTitle( TITLE );
	    setDescription( DESCRIPTION );
	}
	
	public void createControl( Composite parent )
	{
		this.composite= new WSDLSourceComposite( parent, SWT.NONE, getContainer() );
		GridData gridData= new GridData();
		gridData.verticalAlignment= GridData.FILL;
		gridData.horizontalAlignment= GridData.FILL;
		gridData.grabExcessHorizontalSpace= true;
		gridData.grabExcessVerticalSpace= true;
		
		this.composite.setLayoutData( gridData );
		this.composite.addListener( SWT.Modify, changeListener );
		
		setControl( this.composite );
	}

	@Override
  public boolean isPageComplete()
	{
		this.url= this.composite.getURL();
		this.operation= this.composite.getSelectedOperation();
		List<WSDLOperation> operations= this.composite.getOperations();
		
	  // An empty URL fails without changing the message, so any earlier error text stays visible.
	  if ( this.url == null || this.url.isEmpty() )
	  {
	  	return false;
	  }
	  else if ( operations == null || operations.isEmpty() )
	  {
	  	setErrorMessage( "The URL timed out or is not valid" );
	  	return false;
	  }
	  else if ( this.operation == null || this.operation.isEmpty() )
	  {
	  	setErrorMessage( "Select an operation" );
	  	return false;
	  }

	  // All checks have passed, so any earlier error and message are cleared before deferring to
	  // the stored completion flag.
	  setErrorMessage( null );
	  setMessage( null );
		return super.isPageComplete();
  }

	/** Get the entered URL */
	public String getUrl()
  {
  	// Returns the value cached by the last isPageComplete call, not one read live from the
  	// composite.
  	return this.url;
  }
	
	/** Get the selected operation */
	public String getSelectedOperation()
	{
		return this.operation;
	}
	
}
