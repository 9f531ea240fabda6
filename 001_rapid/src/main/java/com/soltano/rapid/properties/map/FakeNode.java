package com.soltano.rapid.properties.map;

import com.soltano.rapid.util.xsd.XSDHelper;

import java.util.List;

import org.eclipse.swt.widgets.TreeItem;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * A fake node is put in the tree by the user as a place holder for a node
 * to be inserted at a later time.
 */
public class FakeNode {

    /**
     * Label shown for every fake node whatever name is set.
     */
    public final static String FAKE_NODE_TEXT = "Structure";
    
    private Element parent;
    private String name = "";       // the user visible name - either the element name, or user defined name
    
    /**
     * Constructor
     * 
     * @param p
     */
    public FakeNode(Element p) {
        this.parent = p;
    }
    
    public String getLabel() {
        return FAKE_NODE_TEXT;
    }
    
    public Element getParent() {
        return parent;
    }
    
    /**
     * Creates the Element for the fake node and inserts it into the XSD tree structure.
     * The element is assigned a name that does not clash with any of its peers.
     * @param source the element whose structure is copied
     * 
     * @return
     */
    public Element generateRealNode(Element source) {
        XSDHelper helper = XSDHelper.getInstance();
        Namespace n = this.getNamespace();    // get the namespace from the parent
        helper.getElementName(source);
        // Name is unique only among the parent's current children.
        String uniqueName = generateUniqueName(source, parent); 
        
        Element e = new Element("element", n);
        e.setAttribute("name", uniqueName);
        
        /* This duplicates the sub-tree of the source node in the new element,
         * which is then added to the parent.
         */
        createStructure(source, e);
        
        // The new element is added last, after its whole sub-tree is built.
        parent.addContent(e);
        return e;
    }
    
    /**
     * Generate an element name from the source's name that does not clash with
     * any child of the given parent, appending a counter if needed.
     * @param source the element whose name is used as a base
     * @param parent the element whose children must not share the name
     */
    public String generateUniqueName(Element source, Element parent) {
        String originalName;
        
        XSDHelper helper = XSDHelper.getInstance();
        originalName = helper.getElementName(source);
        
        String generatedName = originalName;
        // Repeats the scan until a full pass finds no clash, since a new suffix may match a child
        // already checked. For example, with children "a" and "a1", "a" becomes "a1" and then
        // "a2".
        boolean modified = true;
        int counter = 0;
        while (modified) {
            modified = false;
            List<Element> elements = parent.getChildren();
            for(Element e : elements) {
                if ( generatedName.equals( helper.getElementName(e) ) ) {
                    counter++;
                    modified = true;
                    // The suffix counts up from the original name and is never appended to a name
                    // that already has one.
                    generatedName = originalName + counter;
                }
            }
        }
        
        return generatedName;
    }
    
    /**
     * Construct the a structure the same as the element passed in.  The structure is created
     * to mirror the original structure.
     * 
     * The structure is created in the internal representation.
     * @param e the element to create the structure to mirror
     * @param newE the new structure to create
     */
    private void createStructure(Element e, Element newE) {
        List<Element> children;
        XSDHelper helper = XSDHelper.getInstance();
        children = e.getChildren();
        
        for (Element child : children) {
            String elName = helper.getElementName(child);
            // Every copied node takes the document root's namespace, not the source child's.
            Namespace n = this.getNamespace();
            Element newChild = new Element("element", n);
            // Only names are copied; other attributes of the source are not carried over.
            newChild.setAttribute("name", elName);
            
            newE.addContent(newChild);
            createStructure(child, newChild);       // recursive add
        }
    }
    
    /**
     * Search through the list of children of the parents and remove any node
     * with the same value as the TreeItem
     * @param item the item to match in to remove from the parent
     */
    public void unGenerateRealNode(TreeItem item) {
        List<Element> children = this.parent.getChildren();
        
        for (Element child : children) {
            // Assumes every child has a name attribute; one without it throws
            // NullPointerException.
            if ( child.getAttributeValue("name").equals( item.getText() ) ) {
                /* this item refers to the item we need to remove */
                child.detach();
                // Only the first match is detached, which also stops the loop from continuing over
                // the list just changed by detach.
                break; 
            }
        }
        
    }
    
    /**
     * Get the namespace from the parent
     * 
     * @return
     */
    private Namespace getNamespace() {
        // Needs the parent to be attached to a document; otherwise getDocument returns null.
        return this.parent.getDocument().getRootElement().getNamespace();
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }
    
    
}
