package com.soltano.rapid.properties.invoke.wsdl;

import com.soltano.core.util.workbench.InventoryHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;
import com.soltano.rapid.properties.invoke.wsdl.importwizard.QuickConnectWizard;
import com.soltano.rapid.util.DataSourceNameHelper;
import com.soltano.udt.services.wsdl.operations.WSDLOperation;

import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Property panel for a WSDL invoke: a services list on the left, that service's operations on the
 * right, an alias field above and the full URL label below, in a three-column grid.
 */
public class InvokeWSDLPropertyComposite extends RapidPropertyComposite {

	private RInvoke rinvoke = null;
	
	// The top left list
	private ListViewer wsdlListViewer = null;
	private WSDLLibraryContentProvider wsdlLCP = null;
	private WSDLLibraryLabelProvider wsdlLLP = null;
	private ViewerComparator wsdlLUC = null;
	
	// The top right list
	private ListViewer operationsListViewer = null;
	private WSDLOperationContentProvider wsdlOCP = null;
	private WSDLOperationLabelProvider wsdlOLP = null;
	
	// Buttons
	private Button importWSDL = null;
	private Button removeWSDL = null;
	private Label servicesLabel =  null;
	private Label operationsLabel = null;
	
	// The URL label at the bottom of the panel
	private Label fullURL = null;
	
	// The alias data
	private Label aliasLabel = null;
	private Text aliasText = null;
	private String alias = null;

	private FormToolkit factory = null;
	
	public InvokeWSDLPropertyComposite (Composite parent, int style, FormToolkit f) {
		super (parent, style);
		factory = f;
		// The factory must be assigned before initialize, since every widget is built through it.
		initialize();
	}
	
	/**
	 * Initialize our layout information
	 */
	public void initialize () {
		
		GridLayout myLayout = new GridLayout ();
		myLayout.numColumns = 3;
		myLayout.makeColumnsEqualWidth = false;
		
		GridData myData = new GridData ();
        myData.grabExcessHorizontalSpace = true;
        myData.grabExcessVerticalSpace = true;
        myData.horizontalAlignment = GridData.FILL;
        myData.verticalAlignment = GridData.FILL;
        
        // Widgets fill the three-column grid in creation order, so moving any create call shifts
        // every later widget to another cell.
        aliasLabel = factory.createLabel (this, "Alias:");
        GridData aliasGD = new GridData();
        aliasGD.horizontalAlignment = SWT.RIGHT;
        aliasLabel.setLayoutData(aliasGD);

        aliasText = factory.createText (this, "", SWT.BORDER);
        GridData aliasTextData = new GridData ();
        aliasTextData.grabExcessHorizontalSpace = true;
        aliasTextData.grabExcessVerticalSpace = false;
        aliasTextData.horizontalAlignment = GridData.FILL;
        aliasTextData.verticalAlignment = GridData.FILL;
        aliasText.setLayoutData(aliasTextData);
        aliasText.addModifyListener(aliasModifyListener);
        aliasText.addVerifyListener(aliasVerifier);
		
        // Blank Label
        factory.createLabel (this, "");
        
        // Layout data for the list labels
        GridData myGridData = new GridData ();
        myGridData.grabExcessHorizontalSpace = false;
        myGridData.grabExcessVerticalSpace = false;
        myGridData.horizontalAlignment = GridData.FILL;
        myGridData.verticalAlignment = SWT.BOTTOM;
        
        GridData myGridData2 = new GridData ();
        myGridData2.grabExcessHorizontalSpace = false;
        myGridData2.grabExcessVerticalSpace = false;
        myGridData2.horizontalAlignment = GridData.FILL;
        myGridData2.verticalAlignment = SWT.BOTTOM;
        
        GridData myGridData3 = new GridData ();
        myGridData3.grabExcessHorizontalSpace = false;
        myGridData3.grabExcessVerticalSpace = false;
        myGridData3.horizontalAlignment = GridData.FILL;
        myGridData3.verticalAlignment = SWT.CENTER;
        
        // A Blank Label just for spacing purposes
        Label space1 = factory.createLabel (this, " ");
        // This spacer sits in column one so the two list titles land above the two lists in
        // columns two and three.
        space1.setLayoutData(myGridData3);
        
        servicesLabel = factory.createLabel (this, "Import Services:");
        servicesLabel.setText ("Import Services:");
        servicesLabel.setLayoutData (myGridData);
        servicesLabel.setBackground (ColorConstants.white);
        
        operationsLabel = factory.createLabel (this, "Service Operations:");
        operationsLabel.setText ("Service Operations:");
        operationsLabel.setLayoutData (myGridData2);
        operationsLabel.setBackground (ColorConstants.white);
        
        // The Import WSDL Button
        GridData importGD = new GridData ();
        importGD.grabExcessHorizontalSpace = false;
        importGD.grabExcessVerticalSpace = false;
        importGD.horizontalAlignment = GridData.FILL;
        importGD.verticalAlignment = SWT.TOP;
        // The Import button takes column one of the list row; the two lists created next span two
        // rows, and Remove fills column one of the second row.
        importWSDL = factory.createButton (this, "Import", SWT.PUSH);
        importWSDL.setLayoutData (importGD);
        importWSDL.addSelectionListener (importWSDLListener);
        
        // Create the top left list here
        this.createWSDLList();
        
        // Create the top right list here
        this.createOperationsList();
        
        // Remove WSDL Button
        GridData importGD2 = new GridData ();
        importGD2.grabExcessHorizontalSpace = false;
        importGD2.grabExcessVerticalSpace = false;
        importGD2.horizontalAlignment = GridData.FILL;
        importGD2.verticalAlignment = SWT.TOP;
        removeWSDL = factory.createButton (this, "Remove", SWT.PUSH);
        // Remove reuses the Import button's layout data, so changing importGD changes both
        // buttons.
        removeWSDL.setLayoutData (importGD);
        removeWSDL.addSelectionListener (removeWSDLListener);
        
        // Label to hold the full URL
        GridData myURL = new GridData ();
        // The URL label spans all three columns and takes the last grid row.
        myURL.horizontalSpan = 3;
        myURL.grabExcessHorizontalSpace = false;
        myURL.grabExcessVerticalSpace = false;
        myURL.horizontalAlignment = GridData.FILL;
        myURL.verticalAlignment = SWT.BOTTOM;
        
        fullURL = factory.createLabel (this, " ");
        fullURL.setLayoutData (myURL);
        
		this.setSize (new Point (300, 200));
		this.setLayout (myLayout);
		this.setLayoutData (myData);
		this.setBackground (ColorConstants.white);
		
	}
	
	/**
	 * Creates & Configures the top left viewer list
	 */
	public void createWSDLList () {
		
		// Setup the Content Provider, Label Provider and Comparator
		wsdlLCP = new WSDLLibraryContentProvider ();
		wsdlLLP = new WSDLLibraryLabelProvider ();
		wsdlLUC = new ViewerComparator ();
		
		GridData viewerData = new GridData ();
		viewerData.grabExcessHorizontalSpace = true;
		viewerData.grabExcessVerticalSpace = true;
		viewerData.horizontalAlignment = GridData.FILL;
		viewerData.verticalAlignment = GridData.FILL;
		viewerData.horizontalSpan = 1;
		// A span of two rows lets the list stand beside both the Import and Remove buttons.
		viewerData.verticalSpan = 2;
		
		wsdlListViewer = new ListViewer (this, SWT.H_SCROLL 
                | SWT.V_SCROLL | SWT.BORDER);
		wsdlListViewer.getList().setLayoutData (viewerData);
		wsdlListViewer.addSelectionChangedListener (WSDLListener);
		
		wsdlListViewer.setContentProvider (wsdlLCP);
		wsdlListViewer.setLabelProvider (wsdlLLP);
		wsdlListViewer.setComparator (wsdlLUC);
	}
	
	/**
	 * Creates & Configures the top right viewer list
	 */
	public void createOperationsList () {

		// Setup the Comparer, Content Provider and Label Provider
		WSDLOperationComparer comparer = new WSDLOperationComparer();
		wsdlOCP = new WSDLOperationContentProvider ();
		wsdlOLP = new WSDLOperationLabelProvider ();
		
		GridData viewerData = new GridData ();
		viewerData.grabExcessHorizontalSpace = true;
		viewerData.grabExcessVerticalSpace = true;
		viewerData.horizontalAlignment = GridData.FILL;
		viewerData.verticalAlignment = GridData.FILL;
		viewerData.horizontalSpan = 1;
		viewerData.verticalSpan = 2;
		
		operationsListViewer = new ListViewer (this, SWT.H_SCROLL 
                | SWT.V_SCROLL | SWT.BORDER);
		operationsListViewer.getList().setLayoutData (viewerData);
		operationsListViewer.addSelectionChangedListener (OperationsListener);
		
		operationsListViewer.setContentProvider (wsdlOCP);
		operationsListViewer.setLabelProvider (wsdlOLP);
		// With this comparer a plain operation name can select its WSDLOperation, as
		// setOperationsListViewerSelection relies on.
		operationsListViewer.setComparer (comparer); // Lets an operation name match a WSDLOperation element
	}
	
	/**
	 * Initializes the data in the panel
	 * 
	 * @param wsdlURL is the URL of the WSDL you would like to use
	 * @param operationsName is the name of the operation you would like to use
	 */
	public void setModel (String wsdlURL, String operationsName) {
		
	    // Removes the SelectionListener on the list on the right so the Dirty event does not get hit.
	    operationsListViewer.removeSelectionChangedListener(OperationsListener);
	    
		try {			
		    InventoryHelper ih = WorkbenchHelper.getInstance().getInventoryHelper();
		    // Setting the input replaces the whole services list; any earlier selection is lost.
		    List con = ih.getServices();
		    
		    // Set the viewer's input to the list of services
		    this.wsdlListViewer.setInput(con);
		    
		    // If either value is null, nothing is selected and the URL label shows a single space,
		    // which keeps its line height.
		    if (wsdlURL == null || operationsName == null) {
	            fullURL.setText(" ");
		    } else {
	            // Selecting the URL fires WSDLListener, which loads the operations list; only
	            // after that can the operation name be matched and selected.
	            this.setWSDLListViewerSelection (wsdlURL);
	            
	            // Update the label to reflect the selected item
	            fullURL.setText (wsdlURL);
	            
	            this.setOperationsListViewerSelection(operationsName);
		    }
	        
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
		    // This runs even after an exception, so the listener is never left detached.
		    operationsListViewer.addSelectionChangedListener (OperationsListener);
		}
		
	}
	
	/**
	 * Sets the RInvoke element used in the editor.
	 * @param rInvoke 
	 */
	public void setRInvoke(RInvoke rInvoke){
		rinvoke = rInvoke;
		// A null or empty alias marks a new element; it gets a generic name, and that name is
		// written back to the model at once.
		alias = rInvoke.getAlias();
    	
    	// This is a new Rapid Element, so set the Data Source Name
    	if (alias == null || alias.equals("")) {
    	    
    		DataSourceNameHelper dsnh = DataSourceNameHelper.getInstance();		    		    
    		alias = dsnh.getGenericAlias(rInvoke);
    		this.rinvoke.setAlias(alias);
    	}
    	
    	// Only update the text field while the widget is not disposed
    	if (!this.isDisposed()) {
    	    this.aliasText.setText(alias);
    	}
	}
	
	/**
	 * Retrives RInvoke from the Composite
	 */
	public RInvoke getRinvoke () {
	    
		return this.rinvoke;
	}
	
	/**
	 * @return the selected WSDL URL
	 */
	public String getWSDLListViewerSelection () {
	    
		IStructuredSelection selection = (IStructuredSelection) this.wsdlListViewer.getSelection();
	    // This is null when nothing is selected, and the cast needs the service list to hold
	    // strings.
	    return (String) selection.getFirstElement();
	}
	
	/**
	 * Sets the selected element to the passed in parameter
	 * @param wsdlurl is the url of the WSDL
	 */
	public void setWSDLListViewerSelection (String wsdlurl) {
		
		StructuredSelection selection = new StructuredSelection(wsdlurl);		
		this.wsdlListViewer.setSelection (selection);
	}
	
	/**
	 * @return the name of the selected operation
	 */
	public String getOperationsListViewerSelection () {
	    
		// This returns null when no operation is selected.
		WSDLOperation o = (WSDLOperation) ((IStructuredSelection) this.operationsListViewer.getSelection()).getFirstElement();
		String operation = null;
		
		if (o != null) {
			operation = o.getOperationName();
		}
		
		return operation;
	}
	
	/**
	 * Sets the selected element to the passed in parameter
	 * @param operation is the operation you are looking for
	 */
	public void setOperationsListViewerSelection (String operation) {
		
		StructuredSelection selection = new StructuredSelection(operation);
		this.operationsListViewer.setSelection(selection);
	}
	
	/**
	 * WSDL Panel Listeners & Actions
	 */
	/**
	 * When the Import WSDL button is pushed, control goes here.
	 */
	private SelectionListener importWSDLListener = new SelectionListener () {

		public void widgetDefaultSelected(SelectionEvent arg0) {
			
		}

		public void widgetSelected(SelectionEvent arg0) {
			
		    Shell shell = Display.getDefault().getActiveShell();
			
			// The cast expects the invoke's container to be an RProcess.
			QuickConnectWizard qcw = new QuickConnectWizard((RProcess) rinvoke.eContainer());
		    WizardDialog dialog = new WizardDialog(shell, qcw);
		    
		    if (dialog.open() == Window.OK) {
		    	
		    	InventoryHelper ih = WorkbenchHelper.getInstance().getInventoryHelper();
		    	String url = qcw.getURL();
		    	String op = qcw.getSelectedOperation();
		    	// Nothing is added unless the wizard returned both a URL and an operation;
		    	// otherwise the URL label is cleared.
		    	if (url != null && op != null) {
			    	ih.addService(qcw.getURL());
			    	
			    	List con = ih.getServices();
			    	wsdlListViewer.setInput(con);
			    	
			    	String selectedURL = qcw.getURL();
			    	String selectedOp = qcw.getSelectedOperation();
			    	
			    	
			    	// The service must be selected first: its listener loads the operations that
			    	// the next selection matches against.
			    	setWSDLListViewerSelection(selectedURL);
			    	//Update the URL
					fullURL.setText(selectedURL);
					
					//Update the Operations list
					setOperationsListViewerSelection(selectedOp);
					
					// The operations listener is attached here, so selecting the operation has
					// already fired a dirty event; this fires one more.
					fireDirtyEvent();
		    	} else {
					fullURL.setText(" ");
		    	}
		    	
		    }
		}
	};	
	
	/**
	 * When the Remove WSDL button is pushed, control goes here.
	 */
	private SelectionListener removeWSDLListener = new SelectionListener () {
		
		public void widgetDefaultSelected(SelectionEvent arg0) {
			
		}
		
		public void widgetSelected(SelectionEvent arg0) {

			IStructuredSelection selection = (IStructuredSelection) wsdlListViewer.getSelection();
		    String selectedURL = (String) selection.getFirstElement();
		    
			InventoryHelper ih = WorkbenchHelper.getInstance().getInventoryHelper();
			// With nothing selected, a null URL is handed to removeService.
			ih.removeService(selectedURL);
			
			// Resets the Content of the list
			List con = ih.getServices();
			wsdlListViewer.setInput(con);

			// Clears the selection and the operations list
			selection = StructuredSelection.EMPTY;
			wsdlListViewer.setSelection (selection);
			
			// A null input empties the operations list.
			operationsListViewer.setInput(null);
		}
	};
	
	/**
	 * Listens for the WSDL list box
	 */
	private ISelectionChangedListener WSDLListener = new ISelectionChangedListener () {
		
		public void selectionChanged(SelectionChangedEvent arg0) {

			IStructuredSelection selection = (IStructuredSelection) wsdlListViewer.getSelection();
			String selectedOp = (String) selection.getFirstElement();
			
		    // An empty selection leaves the URL label and the operations list as they were.
		    if (selectedOp != null) {		// Its a WSDL Element
		        
		        // Update the URL
		        fullURL.setText(selectedOp);
		        
		        // The URL string is the operations viewer's input; its content provider fetches
		        // the operations from it.
		        operationsListViewer.setInput(selectedOp);
		    }
		}
	};
	
	/**
     * Is hit when an operation is selected.
     * Listens for the WSDL Operation list box
     */
    private ISelectionChangedListener OperationsListener = new ISelectionChangedListener () {
        
        // Every change of the operation selection, even to empty, marks the section dirty.
        public void selectionChanged(SelectionChangedEvent arg0) {
            
            // Needed to enable/disable the Buttons
            fireDirtyEvent ();
        }
    };
    
    /**
     * Is fired when a modify event is done on a TextBox.  Currently used by the alias
     */
    ModifyListener aliasModifyListener = new ModifyListener() {
        public void modifyText(ModifyEvent modifyevent) {
            handleAliasModified();
        }
    };
	
    /**
     * Keeps the alias unique in the project and marks the section dirty
     * when an operation is selected.
     */
    private void handleAliasModified() {
    	
    	String name = aliasText.getText();
    	
    	// Comparing with the stored alias stops the setText below from running the whole check a
    	// second time.
    	if (!name.equals(alias)) {
    	
    		// Make the name unique if it is already used in the project
        	DataSourceNameHelper dh = DataSourceNameHelper.getInstance();
        	if (dh.isNameUsedInProject(name)) {
        	    // setText re-enters this method; the inner call stores the unique name, so the
        	    // outer call stores the same value.
        	    name = dh.getUniqueCSVName(name);
        		this.aliasText.setText(name);
        	}

    		alias = name;
    		
    		IStructuredSelection selection = (IStructuredSelection) operationsListViewer.getSelection();
    		// Needed to enable/disable the Buttons
    		// Only for Operation Selection
    		if (operationsListViewer.getInput() != null) {
    		    // The section is marked dirty only when operations are loaded and one is selected;
    		    // otherwise an alias edit alone does not enable the buttons.
    		    if (selection.size() > 0) { // Operations has been selected - so something can be done
    		        fireDirtyEvent();
    		    }
    		}
    	}
    }
	
	/**
	 * @return the current alias
	 */
	public String getAlias () {
		return alias;
	}	
}
