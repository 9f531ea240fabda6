/*
 * Lets the user pick a widget, a UIML Part, from the active structure or first template of the
 * project's master document, then one of its properties, and records both in a shared
 * UIMLPropertyModel. Widget tree selections call model.setWidget and property selections call
 * model.setProperty. The model callbacks widgetSelected and propertySelected refresh the property
 * tree and the summary label. Dirty changes on the master document and inputChanged both rebuild
 * the trees through reinitializeInterface, which detaches the property listener so reloading fires
 * no dirty events.
 */
package com.soltano.rapid.properties.uiml;

import com.soltano.core.util.ColorConstants;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.uiml.Interface;
import com.soltano.dom.uiml.Part;
import com.soltano.dom.uiml.Structure;
import com.soltano.dom.uiml.Template;
import com.soltano.dom.uiml.UIML;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.dom.uiml.event.DirtyChangeEvent;
import com.soltano.dom.uiml.event.DirtyChangeListener;
import com.soltano.dom.uiml.exception.UIMLException;
import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.properties.composite.RapidPropertyComposite;
import com.soltano.rapid.properties.util.ControlLayoutHelper;
import com.soltano.rapid.util.uiml.PropertyContentProvider;
import com.soltano.rapid.util.uiml.PropertyLabelProvider;
import com.soltano.rapid.util.uiml.UIMLHelper;
import com.soltano.ui.dialog.partidbrowser.BrowserContentProvider;
import com.soltano.ui.dialog.partidbrowser.BrowserLabelProvider;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;

public class UIMLPropertyComposite extends RapidPropertyComposite implements UIMLPropertyModel.ModelListener,
													DirtyChangeListener{

	private TreeViewer propertyViewer = null;
	private TreeViewer widgetViewer = null;
	private Composite widgetPropertyComposite = null;
	private Label currentLabel = null;
	private Group group = null;
	
	private UIMLPropertyModel model = null;

    private ISelectionChangedListener widgetSelection = new ISelectionChangedListener() {
        public void selectionChanged(SelectionChangedEvent event) {
            ISelection selection = event.getSelection();
            if ( selection instanceof TreeSelection ) {
                TreeSelection ts = (TreeSelection)selection;
                Object elem = ts.getFirstElement();
				// Selections whose first item is not a Part, including empty ones, are ignored and
				// leave the model unchanged.
				if( elem instanceof Part ){
	            	Part part = (Part)elem;
	                model.setWidget( part );

	        		// The new widget may have the same property already selected, so the
	        		// current property selection is sent again to keep the model in sync.
	        		ISelection propertySelection = propertyViewer.getSelection();
	        		if( propertySelection instanceof TreeSelection
	        				&& ((TreeSelection)propertySelection).getFirstElement() != null ){
	        			TreeSelection propertyTreeSelection = (TreeSelection)propertySelection;
	        			Object propertyElement = propertyTreeSelection.getFirstElement();
	        			if( propertyElement instanceof String ){
	        				updatePropertyName( propertyViewer, propertyElement.toString() );
	        			}
	        		}else{
	        			// If there's no selection, just null out the items
	        			model.setProperty( null, null, null );
	        		}
				}
            }
        }
    };
	
    private ISelectionChangedListener propertySelection = new ISelectionChangedListener() {

        public void selectionChanged(SelectionChangedEvent event) {

            ISelection selection = event.getSelection();

            if ( selection instanceof TreeSelection ) {
                TreeSelection ts = (TreeSelection)selection;
                Object elem = ts.getFirstElement();
                
                // Only String items count as properties; the key is resolved through the content
                // provider of the viewer that raised the event.
                if( elem instanceof String ){
                	TreeViewer source = (TreeViewer)event.getSource();
                	updatePropertyName( source, elem.toString() );
                	fireDirtyEvent();
                }
            }
        }        
    };
	
	public UIMLPropertyComposite(Composite parent, UIMLPropertyModel model, int style) {
		super(parent, style);
		
		this.model = model;
		// Registers as a model listener before any widget exists.
		this.model.addListener(this);
		
		this.setLayout(new FormLayout());
		this.setBackground( ColorConstants.white );
		populateComposite();
		// Document changes are observed only when a current project exists at construction.
		addSelfToDocumentListeners();
	}
	
    private void addSelfToDocumentListeners(){
    	WorkbenchHelper helper = WorkbenchHelper.getInstance();
    	IProject project = helper.getCurrentProject();
    	if( project != null ){
    		UIMLDocument document = helper.getMasterDocument( project );
    		document.addListener( this, true );
    	}
    }	
	
	private void populateComposite(){

		
		widgetPropertyComposite = new Composite(this, SWT.NONE);
		widgetPropertyComposite.setLayout(new FormLayout());
		// This inner composite holds the two trees side by side; the selection group sits to its
		// right.
		ControlLayoutHelper.setControlLayoutFullHeightNoTopOffset(this, widgetPropertyComposite, null, 0, null, 0);

		populateWidgetTree( widgetPropertyComposite );
		populatePropertyTree( widgetPropertyComposite );
		createSelectionGroup( this );
		
		Tree widgetTree = widgetViewer.getTree();
		Tree propertyTree = propertyViewer.getTree();
		
		// Overrides parts of the FormData the helper installed: the widget tree gets a 5-pixel
		// left margin and reaches the bottom.
		FormData widgetLayoutData = (FormData)widgetTree.getLayoutData();
		widgetLayoutData.left = new FormAttachment(0, 5);
		widgetLayoutData.bottom = new FormAttachment(100, 0);

		FormData propertyLayoutData = (FormData)propertyTree.getLayoutData();
		propertyLayoutData.right = new FormAttachment(100, 0);
		// The property tree starts 5 pixels right of the widget tree and stretches to the right
		// edge.
		propertyLayoutData.left = new FormAttachment(widgetTree, 5);
		propertyLayoutData.bottom = new FormAttachment(100, 0);

		FormData selectionLayoutData = (FormData)group.getLayoutData();
		// Clearing left drops the group's left attachment, so its width comes from its content
		// while the inner composite's right edge, attached to the group below, fixes the split.
		selectionLayoutData.left = null;
		selectionLayoutData.right = new FormAttachment(100, 0);
		selectionLayoutData.bottom = new FormAttachment(100, 0);
		
		FormData compositeLayoutData = (FormData)widgetPropertyComposite.getLayoutData();
		compositeLayoutData.bottom = new FormAttachment(100, 0);
		compositeLayoutData.top = new FormAttachment(0, 0);
		// Ends 5 pixels left of the group, so the trees take all remaining width.
		compositeLayoutData.right = new FormAttachment(group, -5);
	}
	
	private void createSelectionGroup( Composite parent ){

		group = new Group(parent, SWT.NONE);
		group.setText("Current Selection");
		group.setLayout(new FormLayout() );
		ControlLayoutHelper.setControlLayoutFullHeightNoTopOffset(parent, group, widgetPropertyComposite, 10, null, 0);
		
		currentLabel = new Label( group, SWT.NONE );
		ControlLayoutHelper.setControlLayoutNoTopOffset( group, currentLabel, null, 0);
		// Shows the model's text form as a summary of the current widget and property.
		currentLabel.setText( model.toString() );
		
	}
	
	private void populateWidgetTree( Composite parent ){

		Label widgetTreeLabel = new Label( parent, SWT.NONE );
		ControlLayoutHelper.setControlLayoutNoTopOffset( parent, widgetTreeLabel, null, 0);
		widgetTreeLabel.setText("Select Widget:");
		
		Tree widgetTree = new Tree(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER );
		ControlLayoutHelper.setControlLayoutFullHeightNoTopOffset(parent, widgetTree, null, 0, widgetTreeLabel, 0);
		ViewerFilter[] filters = { new UIMLPartViewerFilter() }; 

		widgetViewer = new TreeViewer(widgetTree);
		widgetViewer.setContentProvider(new BrowserContentProvider());
		widgetViewer.setLabelProvider(new BrowserLabelProvider());
		widgetViewer.addSelectionChangedListener( widgetSelection );
		// Starts empty; getWidgets later supplies a structure or template.
		widgetViewer.setInput( null );
		// Hides tree-node and column-definition parts so they cannot be chosen as widgets.
		widgetViewer.setFilters( filters );

	}
	
	private void populatePropertyTree( Composite parent ){

		Label propertyListLabel = new Label( parent, SWT.NONE );
		propertyListLabel.setText("Select Property:");
		// Places the label 5 pixels right of the widget tree, over the property tree.
		ControlLayoutHelper.setControlLayoutNoTopOffset( parent, propertyListLabel, widgetViewer.getTree(), 5 );
		
		Tree propertyTree = new Tree(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER );
		ControlLayoutHelper.setControlLayoutFullHeightNoTopOffset(parent, propertyTree, widgetViewer.getTree(), 5, propertyListLabel, 0);

		propertyViewer = new TreeViewer(propertyTree);
		propertyViewer.addSelectionChangedListener( propertySelection );
		propertyViewer.setContentProvider(new PropertyContentProvider());
		propertyViewer.setLabelProvider(new PropertyLabelProvider());
		propertyViewer.setInput( null );

	}

	private void updatePropertyName( TreeViewer viewer, String key ){
        PropertyContentProvider provider = (PropertyContentProvider)viewer.getContentProvider();
        // Maps the tree key to a property name and type; the model gets name, key and type, in
        // that order.
        String value = provider.getPropertyName( key );
        String valueType = provider.getPropertyType( key );
        
        model.setProperty( value, key, valueType );
	}
	
	public void propertySelected(){
		currentLabel.setText( model.toString() );
		// Lays out the group again so the label resizes to its new text.
		currentLabel.getParent().layout();
	}

	public void widgetSelected() {
		// Skips the reload until the property viewer exists and the model has a widget id; the
		// label is refreshed either way.
		if( propertyViewer != null && model.getWidgetId() != null ){
			// Refresh the property viewer with the new widget
			propertyViewer.setInput( model.getWidgetId() );
			// Level 2 shows the top-level items and their direct children.
			propertyViewer.expandToLevel( 2 );
			
			// Put the selection on the currently saved property
			String alias = model.getPropertyAlias();
			if( alias != null && !alias.equals("") ){
				// Reselecting runs propertySelection if it is attached. During
				// reinitializeInterface it is detached, so no dirty event follows.
				propertyViewer.setSelection( new StructuredSelection( alias ) );
			}
		}
		currentLabel.setText( model.toString() );
	}

	public void inputChanged(){
		reinitializeInterface();
	}

	private void reinitializeInterface(){
		unhookPropertyListener();
		// Clears stale properties before getWidgets picks a widget again.
		propertyViewer.setInput( null );
		getWidgets();
		currentLabel.setText( model.toString() );
		// Reattached only after the widget reselection in getWidgets has played out.
		rehookPropertyListener();
	}
	
	private void unhookPropertyListener(){
		propertyViewer.removeSelectionChangedListener( propertySelection );
	}
	
	private void rehookPropertyListener(){
		propertyViewer.addSelectionChangedListener( propertySelection );
	}
	
	private void getWidgets(){
		IProject project = WorkbenchHelper.getInstance().getCurrentProject();
		UIMLDocument master = WorkbenchHelper.getInstance().getMasterDocument( project );
		Part part = null;
		UIML uiml = null;
		try {
			uiml = master.getUIML();
		} catch (UIMLException e) {
            // On failure the error is logged and the widget tree keeps its current input.
            RapidPlugin.getDefault().getLog().log(
                    new Status( IStatus.ERROR,
                                "com.soltano.rapid",
                                e.getMessage() ) );
            return;
		}
		if( uiml != null ){
			Interface iface = uiml.getActiveInterface();
			UIMLHelper helper = UIMLHelper.getInstance();
			
			// If there is an interface, then this should be a standard interface
			if( iface != null ){
				Structure structure = iface.getActiveStructure();
				// The active interface's structure wins; templates are used only when there is no
				// interface. With neither, the widget tree input is unchanged.
				widgetViewer.setInput( structure );
				
				part = helper.getPartFromStructuredElement( structure, model.getWidgetId() );
			}else{
				// If there's no interface, there should be some templates
				List templates = uiml.getTemplates();
				if( !templates.isEmpty() ){
					// Only the first template is shown.
					Template template = (Template)templates.get( 0 );
					widgetViewer.setInput( template );
					part = helper.getPartFromStructuredElement( template, model.getWidgetId() );
				}
			}
			
			// If there was a part found, then send it as the selection on this widget viewer
			if( part != null ){
				StructuredSelection selection = new StructuredSelection( part );
				// Selecting the part the model already names runs widgetSelection, which calls
				// setWidget and sends the property selection again.
				widgetViewer.setSelection( selection );
			}
			
			// Shows the top-level parts and their direct children.
			widgetViewer.expandToLevel( 2 );
			
		}
	}

	public void dirtyChangeOccurred(DirtyChangeEvent event) {
		// Reinitialize the interface as long as something hasn't disposed of
		// this, because that will cause an exception to throw.
		if( !isDisposed() ){
			reinitializeInterface();
		}
	}
}
