/*
 * Builds a two-column panel with a label row above two schema trees: the inbound tree on the left
 * and the outbound tree on the right. Each tree gets its own content provider, so the same model
 * object yields the incoming structure in one tree and the outgoing structure in the other.
 * setModel is the single entry point that pushes a new model into both trees at once.
 */
package com.soltano.rapid.properties.schema;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class InputOutputComposite extends Composite {

    public static final String TEXT_INBOUND = "Incoming data structure:"; //TODO Externalize String
    public static final String TEXT_OUTBOUND = "Outgoing data structure:"; //TODO Externalize String

    /**
     * Kept only so getModel can return it; the trees hold their own copies.
     */
    private EObject model = null;
    private SchemaTreeComposite input = null;
    private SchemaTreeComposite output = null;
    private TabbedPropertySheetWidgetFactory factory = null;

    public InputOutputComposite(Composite parent, int style, TabbedPropertySheetWidgetFactory factory) {
        super(parent, style);
        this.factory = factory;
        initialize();
    }

    private void initialize() {
        GridLayout layout = new GridLayout();
        // GridLayout fills cells row by row, so the two labels created first form the top row and
        // the two trees the second.
        layout.numColumns = 2; // input & output
        layout.marginWidth = 5;
        layout.marginHeight = 5;
        layout.marginTop = 10;

        // Labels stretch horizontally but keep their natural height, leaving the spare vertical
        // space to the trees.
        GridData inputLabelData = new GridData();
        inputLabelData.horizontalAlignment = GridData.FILL;
        inputLabelData.verticalAlignment = SWT.CENTER;
        inputLabelData.grabExcessHorizontalSpace = true;
        inputLabelData.grabExcessVerticalSpace = false;

        GridData outputLabelData = new GridData();
        outputLabelData.horizontalAlignment = GridData.FILL;
        outputLabelData.verticalAlignment = SWT.CENTER;
        outputLabelData.grabExcessHorizontalSpace = true;
        outputLabelData.grabExcessVerticalSpace = false;

        // Both trees grab extra space in both directions, so they share the panel width equally
        // and take all remaining height.
        GridData inputData = new GridData();
        inputData.horizontalAlignment = GridData.FILL;
        inputData.verticalAlignment = GridData.FILL;
        inputData.grabExcessHorizontalSpace = true;
        inputData.grabExcessVerticalSpace = true;

        GridData outputData = new GridData();
        outputData.horizontalAlignment = GridData.FILL;
        outputData.verticalAlignment = GridData.FILL;
        outputData.grabExcessHorizontalSpace = true;
        outputData.grabExcessVerticalSpace = true;

        // This creation order matters: swapping it with the tree creation would place the trees
        // above their captions.
        factory.createLabel(this, TEXT_INBOUND).setLayoutData(inputLabelData);
        factory.createLabel(this, TEXT_OUTBOUND).setLayoutData(outputLabelData);

        ITreeContentProvider inboundContentProvider = new InboundSchemaContentProvider();
        ITreeContentProvider outboundContentProvider = new OutboundSchemaContentProvider();

        // The inbound provider goes to the left tree and the outbound provider to the right,
        // matching the label order above.
        input = new SchemaTreeComposite(this, SWT.NONE, inboundContentProvider);
        input.setLayoutData(inputData);
        output = new SchemaTreeComposite(this, SWT.NONE, outboundContentProvider);
        output.setLayoutData(outputData);
        factory.adapt(input);
        factory.adapt(output);

        // Adapting applies the property sheet's colours to this panel as well as to both trees.
        factory.adapt(this);
        this.setLayout(layout);
    }

    public EObject getModel() {
        return model;
    }

    /**
     * Only an RAbstractActivity produces content, because both providers return empty arrays for
     * any other input.
     */
    public void setModel(EObject model) {
        this.model = model;
        input.setModel(model);
        output.setModel(model);
    }

}
