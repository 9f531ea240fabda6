package com.soltano.rapid.properties.mask;

import com.soltano.core.util.ColorConstants;
import com.soltano.rapid.RDelete;
import com.soltano.rapid.RMask;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.impl.RapidFactoryImpl;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeContentProvider;
import com.soltano.rapid.properties.util.providers.XSDSchemaTreeLabelProvider;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.jdom.Document;
import org.jdom.Element;

public class MaskComposite extends Composite {
    
    //Create a treeviewer to display the source XSD
    Tree tree = null;
    TreeViewer viewer = null;
    RMask mask = null;
    
    SelectionListener nodeListener = new SelectionListener() {

	public void widgetDefaultSelected(SelectionEvent e) {
	    
	}

	public void widgetSelected(SelectionEvent e) {
	    // Only check-box toggles are handled here, not plain row selection.
	    if(e.detail == SWT.CHECK) {
		changeChecks((TreeItem) e.item);
		viewer.refresh();
		// Runs after the check states have been propagated and the viewer refreshed, so
		// getChecked() reflects the user's toggle.
		reCreateXSD((TreeItem) e.item);
	    }
	}
	
	// Unchecking clears the whole subtree below the item; checking walks upward, checking every
	// ancestor up to the root, so a checked item never has an unchecked parent.
	private void changeChecks(TreeItem item) {
	    if(!item.getChecked()) {
		TreeItem[] tmp = item.getItems();
		
		for(int i=0; i<tmp.length; i++) {
		    TreeItem curr = tmp[i];
		    if (curr.getItems().length == 0) {
			curr.setChecked(false);
		    }
		    else {
			curr.setChecked(false);
			changeChecks(curr);
		    }
		}
	    }
	    else {
		item.setChecked(true);
		if(item.getParentItem() != null){
		    TreeItem parent = item.getParentItem();
		    parent.setChecked(true);
		    changeChecks(parent);
		}
	    }
	}
    };
    
    
    public MaskComposite(Composite parent, int style) {
	super(parent, style);

	GridLayout gl = new GridLayout();
	this.setLayout(gl);
	this.setBackground(ColorConstants.white);
	initialize();
	//Initialise the TreeViewer with all items checked
	TreeItem[] tmp = viewer.getTree().getItems();
	for(int i=0; i<tmp.length; i++) {
	    tmp[i].setChecked(true);
	    }
    }
    
    private void initialize() {
	GridData gd = new GridData();
	gd.grabExcessHorizontalSpace = true;
	gd.grabExcessVerticalSpace = true;
	gd.horizontalAlignment = GridData.FILL;
	gd.verticalAlignment = GridData.FILL;
	
	viewer = new TreeViewer(this, SWT.CHECK | SWT.H_SCROLL | SWT.V_SCROLL);
	tree = viewer.getTree();
	tree.setLayoutData(gd);
	
	
	viewer.setContentProvider(new XSDSchemaTreeContentProvider());
	viewer.setLabelProvider(new XSDSchemaTreeLabelProvider());
	
	viewer.expandAll();
	
	//Add the selection adapter to the treeviewer
	tree.addSelectionListener(nodeListener);
    }
    
    /**
     * Re-create XSD depending on what the user has checked in the mapping part viewer
     * @param tmp - TreeItem representing the element/choice that was checked
     */
    private void reCreateXSD(TreeItem tmp) {
	Document d = null;
	// The schema is fetched again for the current mask on each toggle, so a removal only touches
	// that freshly fetched document.
	d = XSDManager.getInstance().getInboundXSD(mask, new NullProgressMonitor());
	XSDHelper helper = XSDHelper.getInstance();
	RapidFactory f = RapidFactoryImpl.init();
	Element e = d.getRootElement();
	//Check if the item is now checked or not and work accordingly
	if(!tmp.getChecked()) {
	    //Element has not been checked and as such, delete it.
	    String paramTobeDeletedName = getCompareName(tmp);
	    Element temp = null;
	    for(Iterator iter = e.getChildren().iterator(); iter.hasNext();) {
		Element curr = (Element) iter.next();
		temp = findElement(paramTobeDeletedName, curr);
		if(temp != null)
		    break;
	    }
	    if(temp != null) {
		// The found element is removed only when its "root.name" key matches the tree item's key
		// exactly, guarding against a partial match from findElement.
		String del = getUltimateParentName(temp) + "." + helper.getElementName(temp);
		if(del.equals(paramTobeDeletedName)) {
		    temp.detach();
		    RDelete delete = f.createRDelete();
		    delete.setFromPath(del);
		    mask.getDeletes().add(delete);
		}
	    }
	}
	viewer.refresh();
    }
    
    /**
     * Used to find the element that is affected and must be updated in the mask schema.
     * @param name - String that should match the user selected parameter in the TreeViewer
     * @param e - Element object from the XSD
     * @return Element object
     */
    private Element findElement(String name, Element e) {
	XSDHelper helper = XSDHelper.getInstance();
	List children = e.getChildren();
	Element element = null;
	String compname;
	// A top-level element's key is its bare name; deeper elements are keyed as "root.name",
	// matching getCompareName.
	if(!getUltimateParentName(e).equals(helper.getElementName(e))) {
	    compname = getUltimateParentName(e) + "." + helper.getElementName(e);
	}
	else {
	    compname = helper.getElementName(e);
	}
	if(compname.equals(name)){
	    return e;
	}
	else if (!children.isEmpty()) {
	    for(Iterator iter = children.iterator(); iter.hasNext();) {
		Element curr = (Element) iter.next();
		element = findElement(name, curr);
		if(element != null)
		    return element;
	    }
	    // Depth-first search: the first match in document order wins, so duplicate keys under one
	    // root resolve to the earliest one.
	    return null;
	}
	else
	    return null;
    }
    
    /**
     * Get the compare name of the TreeItem selected by user
     * @param t - TreeItem that relates to what was checked by user
     * @return String
     */
    private String getCompareName(TreeItem t) {
	String ultParName = null;
	if(t.getParentItem() != null){
	    ultParName = getUlitmateParentItemName(t);
	}
	// For a root item ultParName stays null, giving "null.name", which never equals findElement's
	// bare-name key for a top-level element, so roots are never deleted.
	return ultParName + "." + t.getText();
    }
    
    private String getUlitmateParentItemName(TreeItem t) {
	TreeItem par = t;
	while(par.getParentItem() != null) {
	    par = par.getParentItem();
	}
	return par.getText();
    }
    
    /**
     * Find the ultimate parent of an an element object.
     * @param t - Element object that was checked by user
     * @return String
     */
    private String getUltimateParentName(Element t) {
	XSDHelper helper = XSDHelper.getInstance();
	Element par = t;
	// Climbs until the parent is the "schema" element, returning the child directly below it; an
	// element with no schema ancestor makes getParentElement return null and the loop never ends
	// cleanly.
	while(!helper.getElementName(par.getParentElement()).equals("schema")) {
	    par = par.getParentElement();
	}
	return helper.getElementName(par);
    }
    
    public void setRMask(RMask m) {
	mask = m;
    }

    /**
     * Reloads the tree from the mask's inbound schema and checks every item, so the view starts
     * with nothing masked.
     */
    public void inputChanged() {
	if (!isDisposed()) {
	    Document destinationSchema = null;
	    destinationSchema = XSDManager.getInstance().getInboundXSD(mask, new NullProgressMonitor());
	    viewer.setInput(destinationSchema);
	    viewer.expandAll();
	    TreeItem[] stuff = viewer.getTree().getItems();
	    for(TreeItem t : stuff) {
		checkAll(t);
	    }
	    viewer.refresh();
	}
    }

    public void connectionsChanged() {
	// Empties the mask's delete list from the front, one entry at a time, after its inputs change.
	EList deletes = mask.getDeletes();
	while(!deletes.isEmpty()) {
	    deletes.remove(0);
	}
    }
    
    private void checkAll(TreeItem t) {
	t.setChecked(true);
	TreeItem[] stuff = t.getItems();
	
	if (stuff.length == 0) return;
	else {
	    for(TreeItem curr: stuff) {
		checkAll(curr);
	    }
	}
    }
}
