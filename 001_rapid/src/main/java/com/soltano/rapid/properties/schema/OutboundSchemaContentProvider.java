/*
 * Feeds a tree viewer with the outbound XSD of an activity. It mirrors the inbound provider except
 * that it asks XSDManager for the outbound document. The roots are the root element's "element"
 * children in its namespace, and below them every JDOM child is shown. No parent links are kept,
 * and load failures are printed and give an empty tree.
 */
package com.soltano.rapid.properties.schema;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.util.xsd.XSDManager;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.jdom.Document;
import org.jdom.Element;

/**
 * A content provider for the outbound schema display.
 */
public class OutboundSchemaContentProvider implements ITreeContentProvider {

    /**
     * Local name of the top-level declarations, looked up in the root element's namespace.
     */
    private static final String TAG_ELEMENT = "element"; // NON-NLS-1

    @Override
    public void dispose() {}

    @Override
    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

    @Override
    public Object[] getChildren(Object parentElement) {
        Element element = (Element) parentElement;
        // Children of every name are returned, so structural schema nodes show up between
        // declarations.
        return element.getChildren().toArray(new Element[0]);
    }

    @Override
    public Object getParent(Object element) {
        // No parent lookup is provided, so the viewer cannot resolve an element's ancestors from
        // it.
        return null;
    }

    @Override
    public boolean hasChildren(Object element) {
        Element e = (Element) element;
        return !e.getChildren().isEmpty();
    }

    @Override
    public Object[] getElements(Object inputElement) {
        try {
            if (inputElement instanceof RAbstractActivity) {
                RAbstractActivity activity = (RAbstractActivity) inputElement;
                
                //TODO no progress monitor available?
                Document xsd = XSDManager.getInstance().getOutboundXSD(activity, new NullProgressMonitor());
                // A missing outbound document simply leaves the tree empty.
                if (xsd != null) {
                    Element root = xsd.getRootElement();
                    return root.getChildren(TAG_ELEMENT, root.getNamespace()).toArray(new Element[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fallback for a non-activity input, a null document or an exception during loading.
        return new Element[0];
    }

}
