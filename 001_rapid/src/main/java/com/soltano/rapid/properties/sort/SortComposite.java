/*
 * Builds a four-column form where the user picks a sort key from an XSD schema tree and a
 * direction from two radio buttons, and reports each edit through fireDirtyEvent. setModel loads
 * an RSort into the controls with every listener detached, so loading is not reported as an edit.
 * It reattaches the listeners in a finally block. Each tree selection change is qualified through
 * XSDHelper and copied into the read-only text. Callers read the result back with getSelection,
 * which returns an Element, and getDirection, which returns a string.
 */
package com.soltano.rapid.properties.sort;

import com.soltano.rapid.RSort;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeContentProvider;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeLabelProvider;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.XSDManager;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.jdom.Element;

public class SortComposite extends RapidPropertyComposite implements IRapidPropertyControl {

	public static final String LABEL_TEXT = "Sort by:";
	
	private TreeViewer viewer = null;
	private Label label = null;
	private Text text = null;
	private Button ascendingButton = null;
	private Button descendingButton = null;
	private FormToolkit factory = null;
	
	/**
	 * Runs on every tree selection change, including ones made by setSelection while the listener
	 * is attached. It writes the qualified identifier of the selected Element into the text and
	 * marks the form dirty.
	 */
	private ISelectionChangedListener treeListener = new ISelectionChangedListener(){
		public void selectionChanged(SelectionChangedEvent event) {
			String qualifiedElement = XSDHelper.getInstance().qualifyIdentifier(getSelection());
			text.setText(qualifiedElement);
			fireDirtyEvent();
		}
	};
	
	/**
	 * Marks the form dirty only when a tree element is selected, so changing direction before a
	 * key is chosen leaves it clean. SWT also notifies the radio that loses selection, so one
	 * click can reach both radio listeners.
	 */
	private SelectionListener ascendingListener = new SelectionListener(){
		public void widgetDefaultSelected(SelectionEvent e) {}
		public void widgetSelected(SelectionEvent e) {
			Element selection = getSelection();
			if(selection != null){
				fireDirtyEvent();
			}
		}
	};
	
	private SelectionListener descendingListener = new SelectionListener(){
		public void widgetDefaultSelected(SelectionEvent e) {}
		public void widgetSelected(SelectionEvent e) {
			Element selection = getSelection();
			if(selection != null){
				fireDirtyEvent();
			}
		}
	};
	
	public SortComposite(Composite parent, int style, FormToolkit factory) {
		super(parent, style);
		
		// Must be stored before initialize, which creates every widget through this toolkit.
		this.factory = factory;

		initialize();
	}

	private void initialize() {
		
		// Main Layout for this composite
		GridLayout formLayout = new GridLayout();
		// Label, text and the two radios share the first row; the tree spans all four columns
		// below them.
		formLayout.numColumns = 4;
		formLayout.makeColumnsEqualWidth = false;
		
		// Layout for label
		GridData labelLayout = new GridData();
		labelLayout.grabExcessHorizontalSpace = false;
		labelLayout.grabExcessVerticalSpace = false;
		labelLayout.horizontalAlignment = GridData.FILL;
		labelLayout.verticalAlignment = GridData.CENTER;
	
		// Layout for text widget
		GridData elementLayout = new GridData();
		// Only the text grabs spare width, so the label and radios stay at their natural size.
		elementLayout.grabExcessHorizontalSpace = true;
		elementLayout.grabExcessVerticalSpace = false;
		elementLayout.horizontalAlignment = GridData.FILL;
		elementLayout.verticalAlignment = GridData.CENTER;
		
		GridData yesLayout = new GridData();
		yesLayout.grabExcessHorizontalSpace = false;
		yesLayout.grabExcessVerticalSpace = false;
		yesLayout.horizontalAlignment = GridData.FILL;
		yesLayout.verticalAlignment = GridData.CENTER;
		
		GridData noLayout = new GridData();
		noLayout.grabExcessHorizontalSpace = false;
		noLayout.grabExcessVerticalSpace = false;
		noLayout.horizontalAlignment = GridData.FILL;
		noLayout.verticalAlignment = GridData.CENTER;
		
		// Layout for the tree viewer
		GridData treeLayout = new GridData();
		treeLayout.grabExcessHorizontalSpace = true;
		treeLayout.grabExcessVerticalSpace = true;
		treeLayout.horizontalAlignment = GridData.FILL;
		treeLayout.verticalAlignment = GridData.FILL;
		treeLayout.horizontalSpan = 4;
		
		// Label that says Sort by:
		label = factory.createLabel( this, LABEL_TEXT );
		label.setText(LABEL_TEXT);
		label.setLayoutData(labelLayout);
		label.setBackground( ColorConstants.white );
		
		// Read-only text that will have the sort element
		text = factory.createText( this, "<none>" );
		text.setLayoutData(elementLayout);
		text.setEditable(false);

		// Radio button asking if we are sorting ascending
		ascendingButton = factory.createButton( this, "Ascending", SWT.RADIO );
		ascendingButton.setLayoutData(yesLayout);
		// Ascending starts selected, matching the default that setDirection applies to unknown
		// values.
		ascendingButton.setSelection( true );
		ascendingButton.addSelectionListener( ascendingListener );
		
		// Radio button asking if we are sorting descending
		descendingButton = factory.createButton( this, "Descending", SWT.RADIO );
		descendingButton.setLayoutData(noLayout);
		descendingButton.setSelection( false );
		descendingButton.addSelectionListener( descendingListener );
		
		viewer = new TreeViewer( this, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL );
		Tree tree = viewer.getTree();
		tree.setLayoutData(treeLayout);
		viewer.setContentProvider( new XSDSchemaTreeContentProvider() );
		viewer.setLabelProvider( new XSDSchemaTreeLabelProvider() );
		viewer.addSelectionChangedListener( treeListener );
		
	    // Gives the tree and the composite the toolkit's form styling.
	    factory.adapt(tree);

	    factory.adapt(this);
		
		// Sets an initial 300x200 size; the layout is installed after all children exist.
		setSize(new Point(300, 200));
		setLayout(formLayout);
	}
	
	public void setModel( RSort sort ){
		
		// We need to remove these listeners so that we don't kick off change notifications
		// to everything else.
		viewer.removeSelectionChangedListener( treeListener );
		ascendingButton.removeSelectionListener( ascendingListener );
		descendingButton.removeSelectionListener( descendingListener );

		try{
			EList directions = sort.getDirection();
			EList elements = sort.getKey();
			
			String direction = "";
			String element = "";
	
			// Input is set before selecting, so the resolved Element can be found in the tree.
			viewer.setInput( sort );
			
			// Set the direction variable if it exists in the model
			if( !directions.isEmpty() ){
				// Only the first entry of each list is used. An empty list leaves "", which
				// setDirection treats as ascending and setKey shows as a blank key.
				direction = (String)directions.get( 0 );
			}
	
			// Set the element variable if it exists in the model
			if( !elements.isEmpty() ){
				element = (String)elements.get( 0 );

				// Resolves the stored key against the inbound XSD. If no Element matches, nothing
				// in the tree is selected, but the text still shows the stored key.
				Element elementRef = XSDHelper.getInstance().findElement(
						XSDManager.getInstance().getInboundXSD( sort, new NullProgressMonitor() ), element );
				
				if( elementRef != null ){
					setSelection( elementRef );
				}
			}
			
			// Set the controls
			setDirection( direction );
			// The text gets the stored key string as is, because treeListener is detached and did
			// not copy the selection into it.
			setKey( element );
			
			// Expands the whole schema so the selected key is visible.
			viewer.expandAll();
		}catch(Exception e){
			// Any failure is only printed; controls may be half updated, but the finally block
			// still restores all three listeners.
			e.printStackTrace();
		}finally{
			// Add the listeners back in
			viewer.addSelectionChangedListener( treeListener );
			ascendingButton.addSelectionListener( ascendingListener );
			descendingButton.addSelectionListener( descendingListener );
		}
	}
	
	private void setDirection( String direction ){
		// If they are sending the value descending, then make descending radio button
		// choose true and ascending false.  If you get anything else, default to ascending.
		if( direction.equals( "descending" ) ){
			ascendingButton.setSelection( false );
			descendingButton.setSelection( true );
		}else{
			ascendingButton.setSelection( true );
			descendingButton.setSelection( false );
		}
	}
	
	private void setKey( String element ){
		text.setText( element );
	}

	/**
	 * Returns null when the tree has no selection, otherwise the first selected item cast to a
	 * JDOM Element.
	 */
	public Element getSelection() {
		// Get the current selection of the viewer
		IStructuredSelection selection = (IStructuredSelection)viewer.getSelection();
		
		Element element = null;
		
		if( !selection.isEmpty() ){
			element = (Element)selection.getFirstElement();
		}

		return element;
	}
	
	/**
	 * Replaces the viewer selection; if treeListener is attached, it also updates the text and
	 * marks the form dirty.
	 */
	protected void setSelection( Element element ){
		StructuredSelection selection = new StructuredSelection( element );
		viewer.setSelection( selection );
	}

	public String getDirection() {
		
		// Reads only the ascending radio, so any state where it is not selected reports
		// "descending"; both strings are the ones setDirection recognises.
		if( ascendingButton.getSelection() ){
			return "ascending";
		}else{
			return "descending";
		}

	}

}
