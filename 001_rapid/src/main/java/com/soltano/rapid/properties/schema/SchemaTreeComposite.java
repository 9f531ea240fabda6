/*
 * Wraps a tree viewer showing schema elements for a model object. The content provider comes from
 * the constructor, and ElementNameLabelProvider supplies the labels. setModel hands the model to
 * the viewer and opens every level.
 */
package com.soltano.rapid.properties.schema;

import com.soltano.rapid.properties.composite.AbstractTreeComposite;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.widgets.Composite;

/**
 * This is our model tree in the properties view
 */
public class SchemaTreeComposite extends AbstractTreeComposite {

    private EObject model = null;

    public SchemaTreeComposite(Composite parent, int style, ITreeContentProvider contentProvider) {
        super(parent, style);
        // Set after the superclass constructor returns, so treeViewer must already exist by then.
        // The provider passed here takes the place of any provider installed earlier.
        treeViewer.setContentProvider(contentProvider);
    }

    @Override
    protected ITreeContentProvider getContentProvider() {
        // Always returns the inbound provider, whichever provider the constructor received.
        return new InboundSchemaContentProvider();
    }

    @Override
    protected ILabelProvider getLabelProvider() {
        return new ElementNameLabelProvider();
    }

    @Override
    protected ISelectionChangedListener getTreeListener() {
        // No selection listener is attached to this tree.
        return null;
    }

    @Override
    protected Object getInput() {
        return getModel();
    }

    public EObject getModel() {
        return model;
    }

    public void setModel(EObject model) {
        this.model = model;
        // Changing the input makes the content provider's getElements reload the XSD for the new
        // model.
        treeViewer.setInput(model);
        // Expanding every level right after the input is set shows the whole schema open.
        treeViewer.expandAll();
    }

}
