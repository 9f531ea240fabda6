package com.soltano.rapid.properties.loop;

import com.soltano.core.util.ColorConstants;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeContentProvider;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeLabelProvider;
import com.soltano.rapid.util.xsd.XSDHelper;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.jdom.Element;

/**
 * Composite showing the XSD structure a for-each loop iterates over; every selection change in the
 * tree is re-raised as an SWT.Modify event on this composite, so callers listen here instead of on
 * the viewer.
 */
public class ForEachLoopComposite extends Composite {
    
    /**
     * The viewer for investigating the object structure to maps to/from
     */
    private TreeViewer viewer = null;
    
    /**
     * The control displayed at the very top of the UI that contains text
     * indicating this is a "Loop" 
     */
    private Label loopControlLabel = null;
    
    /**
     * Listener for making selection changes 
     */
    private ISelectionChangedListener listener = new ISelectionChangedListener() {
        @Override
        public void selectionChanged(SelectionChangedEvent event) {
            fireModifyEvent();
        }
    };
    
    /**
     * Constructor of this composite
     * @param parent
     * @param style
     */
    public ForEachLoopComposite(Composite parent, int style) {
        super(parent, style) ;
        
        // Fills the whole parent, which only takes effect when the parent uses a FormLayout.
        FormData data = new FormData() ;
        data.top = new FormAttachment(0, 0) ;
        data.left = new FormAttachment(0, 0) ;
        data.right = new FormAttachment(100, 0) ;
        data.bottom = new FormAttachment(100, 0) ;
        setLayoutData(data) ;
        
        // The layout must be set before children are added so the FormData given to each child is
        // honoured.
        setLayout(new FormLayout()) ;
        setBackground(ColorConstants.white) ;
        // Runs after the background is set because the label copies this composite's background
        // colour.
        populateComposite();
    }
    
    /**
     * Add the UI elements to this control 
     */
    private void populateComposite() {
        loopControlLabel = new Label( this, SWT.NONE ) ;
        loopControlLabel.setBackground(this.getBackground()) ;
        
        FormData data = new FormData() ;
        data.top = new FormAttachment(0, 0) ;
        data.right = new FormAttachment(100, 0) ;
        data.left = new FormAttachment(0, 0);
        loopControlLabel.setLayoutData(data) ;
        loopControlLabel.setBackground(this.getBackground()) ;
        loopControlLabel.setText("For Each Loop - will iterate over the data below");
        
        /* create the viewer, this a tree viewer for the structure to map from/to */
        this.viewer = new TreeViewer(this, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        Tree tree = this.viewer.getTree();

        FormData treeData = new FormData();
        // Tree sits 5 pixels below the label and spans the left 40 percent of the width, down to
        // the bottom edge.
        treeData.top = new FormAttachment(loopControlLabel, 5, SWT.BOTTOM);
        treeData.bottom = new FormAttachment(100, 0) ;
        treeData.right = new FormAttachment(40, 0);
        treeData.left = new FormAttachment(0, 0);
        tree.setLayoutData(treeData);
        
        viewer.setContentProvider(new XSDSchemaTreeContentProvider());
        viewer.setLabelProvider(new XSDSchemaTreeLabelProvider());
        // The listener carries no selection data; receivers call getSelection or getSelectedString
        // to read it.
        this.viewer.addSelectionChangedListener(listener);
    }
    
    /**
     * Set the viewer's model
     * @param input
     */
    public void setModel(Object input) {
        this.viewer.setInput( input );
    }
    
    /**
     * Returns the current selection in the variable viewer or null if nothing selected
     * @return Element The selected element, or null
     */
    public Element getSelection() {
        // Assumes the content provider yields only jdom Elements; any other element type would
        // throw ClassCastException at the cast below.
        IStructuredSelection selection = (IStructuredSelection)this.viewer.getSelection();
        Element element = null;
        
        if(! selection.isEmpty()) {
            // With multiple selection only the first element is returned.
            element = (Element)selection.getFirstElement();
        }
        return element; 
    }
    
    /**
     * Returns a string representation of what is currently in the viewer selection
     * Will return an empty string if no selection made
     * 
     * @return
     */
    public String getSelectedString() {
        // Empty string, not null, when nothing is selected, so callers can use the result without
        // a null check.
        String name = "";
        
        Element e = getSelection();
        if (e != null) {
            XSDHelper helper = XSDHelper.getInstance();
            name = helper.qualifyIdentifier(e);
        }
        return name;
    }
    
    private void fireModifyEvent() {
        /* Creates an event and notifies all listeners that a modify needs to occur */
        Event event = new Event();
        // The event carries no data; listeners registered for SWT.Modify on this composite receive
        // it.
        notifyListeners( SWT.Modify, event );
    }

}
