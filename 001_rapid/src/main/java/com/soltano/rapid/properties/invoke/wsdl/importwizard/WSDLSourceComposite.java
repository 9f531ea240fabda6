/*
 * Lets the user type a WSDL URL, fetch its operations into a single-select table and pick one. The
 * Validate button checks the URL syntax, runs a fetch job through the wizard container, sets the
 * returned list as the table input and preselects the first row. Both the button and any change of
 * table selection raise an SWT.Modify event on this composite, which is how the owning page learns
 * it must re-check completeness. The getters read the widgets directly, so they reflect the
 * current text and selection.
 */
package com.soltano.rapid.properties.invoke.wsdl.importwizard;

import com.soltano.core.util.provider.ListContentProvider;
import com.soltano.udt.services.wsdl.operations.WSDLOperation;
import com.soltano.udt.services.wsdl.types.ServiceType;

import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class WSDLSourceComposite extends Composite {
	
	private Label            urlLabel         = null;
	private Text             urlText          = null;
	private Button           validateButton   = null;
	private TableViewer      tableViewer      = null;
	private IWizardContainer container        = null;
	
	/**
	 * Runs when Validate is pressed. A URL that fails to parse clears the table, so getOperations
	 * returns null. Otherwise the fetched list becomes the input, even when the fetch failed and
	 * the list is empty.
	 */
	private SelectionListener applyButtonListener= new SelectionListener()
	{
		public void widgetDefaultSelected( SelectionEvent event )
		{}
		
		public void widgetSelected( SelectionEvent event )
		{
			String url= urlText.getText();
			
			try
			{
				// Only validates the URL syntax
				new URL( url );
				List<WSDLOperation> operationList= fetchWSDL( url );

				tableViewer.setInput( operationList );
				
				// Selecting the first row, if there is one, makes a fresh fetch start with an
				// operation chosen. setSelection also triggers selectionListener, which fires its
				// own modify event.
				Object first= tableViewer.getElementAt( 0 );
				
				if ( first != null )
				{
					StructuredSelection sel= new StructuredSelection( first );
					tableViewer.setSelection( sel );
				}
			} catch ( MalformedURLException e )
			{
				tableViewer.setInput( null );
			}
			
			// Fires on both branches so the page re-evaluates after a failed parse as well as
			// after a fetch.
			fireModifyEvent();
		}
	};
	
	private ISelectionChangedListener selectionListener= new ISelectionChangedListener()
	{
		public void selectionChanged( SelectionChangedEvent event )
		{
			fireModifyEvent();
		}
	};

	public WSDLSourceComposite( Composite parent, int style, IWizardContainer container )
	{
		super( parent, style );
		this.container= container;
		initialize();
	}

	private void initialize()
	{
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.CENTER;
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.numColumns = 3;
		
		urlLabel = new Label( this, SWT.NONE );
		urlLabel.setText( "WSDL URL:" );
		
		urlText = new Text( this, SWT.BORDER );
		urlText.setLayoutData( gridData );
		
		validateButton = new Button( this, SWT.PUSH );
		validateButton.setText( "Validate" );
		validateButton.addSelectionListener( applyButtonListener );
		
		// The grid has three columns: the label, the URL text and the Validate button fill the
		// first row. This empty label fills column one of the next row, so the table, which spans
		// two columns, sits under the text and the button.
		new Label( this, SWT.NONE );
		tableViewer = createTableViewer( this );
		this.setLayout( gridLayout2 );
		this.setSize( new Point( 300, 200 ) );
	}
	
	private TableViewer createTableViewer( Composite parent )
	{
		// SWT.SINGLE limits the selection to one row, which matches getSelectedOperation reading
		// only the first selected element.
		TableViewer tableViewer = new TableViewer( parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE );
		ListContentProvider contentProvider = new ListContentProvider();
		Table table = tableViewer.getTable();
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		gridData.horizontalSpan = 2;
		tableViewer.setContentProvider( contentProvider );
		// Any selection change fires a modify event so the page can update its completion state.
		tableViewer.addSelectionChangedListener( this.selectionListener );

		table.setHeaderVisible( true );
		table.setLayoutData( gridData );

		// Name column
		createNameColumn( tableViewer );
		
		// Type column
		createTypeColumn( tableViewer );
		
		return tableViewer;
	}
	
	private void createNameColumn( TableViewer viewer )
	{
		TableViewerColumn col = new TableViewerColumn( viewer, SWT.LEFT );
		TableColumn column = col.getColumn();
		
		col.setLabelProvider( new OperationNameLabelProvider() );
		column.setText( "Operation" );
		column.setWidth( 200 );
	}
	
	private void createTypeColumn( TableViewer viewer )
	{
		TableViewerColumn col = new TableViewerColumn( viewer, SWT.LEFT );
		TableColumn column = col.getColumn();
		
		col.setLabelProvider( new OperationTypeLabelProvider() );      
		column.setText( "Return Type" );
		column.setWidth( 200 );
	}
	
	/** Get the entered URL */
	public String getURL()
	{
		return this.urlText.getText();
	}
	
	/** Get the recovered operations from the URL */
	@SuppressWarnings("unchecked")
	public List<WSDLOperation> getOperations()
	{
		// Returns whatever list Validate set as the input. It is null before any URL has parsed,
		// and after a malformed one.
		return (List<WSDLOperation>) this.tableViewer.getInput();
	}
	
	/** Get the currently selected operation */
	public String getSelectedOperation()
	{
		IStructuredSelection selection= (IStructuredSelection) this.tableViewer.getSelection();
		WSDLOperation operation= null;
		String name= null;
		  
		// An empty selection yields null, which the page reports as "Select an operation".
		if ( !selection.isEmpty() )
		{
			operation= (WSDLOperation) selection.getFirstElement();
			name= operation.getOperationName();
		}
		
		return name;
	}
	
	private void fireModifyEvent()
	{
		// Listeners added to this composite with addListener(SWT.Modify, ...) receive this event.
		notifyListeners( SWT.Modify, new Event() );
	}
	
	/** Fetches the WSDL services from a URL */
	private List<WSDLOperation> fetchWSDL( String url )
	{
		WizardFetchWSDLJob job= new WizardFetchWSDLJob( url );
		
		try
		{
			// fork=false runs the job in the UI thread and cancelable=true lets the user cancel
			// it. On an exception the stack trace is printed and whatever operations the job
			// collected are still returned.
			this.container.run( false, true, job );
		} catch ( InvocationTargetException e )
		{
			e.printStackTrace();
		} catch ( InterruptedException e )
		{
			e.printStackTrace();
		}
		
		return job.getServices();
	}
	
	private static class OperationNameLabelProvider extends CellLabelProvider
	{
		@Override
    public void update( ViewerCell cell )
		{
			WSDLOperation operation= (WSDLOperation) cell.getElement();
	    cell.setText( operation.getOperationName() );
    }
	}
	
	private static class OperationTypeLabelProvider extends CellLabelProvider
	{
		@Override
	  public void update( ViewerCell cell )
		{
			WSDLOperation operation= (WSDLOperation) cell.getElement();
			ServiceType rType= operation.getReturnType();
			
			// Operations without a return type show a placeholder instead of a class name.
			if ( rType != null )
				cell.setText( rType.getTypeClassName() );
			else
				cell.setText( "<No return value>" );
	  }
	}
	
}
