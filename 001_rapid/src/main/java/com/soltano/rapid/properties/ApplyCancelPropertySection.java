package com.soltano.rapid.properties;

import com.soltano.rapid.properties.composite.ApplyPropertiesComposite;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * This class provides an extension point where sub classes can attach new
 * tabbed property sections with Apply and Cancel buttons for edits in controls.
 */
public abstract class ApplyCancelPropertySection extends AbstractTabbedPropertySection {

    /**
     * The error to display when no command stack is found.
     */
    protected static final String ERROR_NO_STACK = "No command stack available"; //$NON-NLS-1$

    private ApplyPropertiesComposite composite = null;

    /**
     * Creates the controls for this tabbed property section. This includes
     * creating a composite which has an apply and cancel buttons.
     *
     * @see org.eclipse.ui.views.properties.tabbed.AbstractPropertySection#createControls(org.eclipse.swt.widgets.Composite,
     *      org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage)
     */
    @Override
    public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
        // The superclass stores the property sheet page, which the subclass controls created below
        // may need.
        super.createControls(parent, tabbedPropertySheetPage);
        TabbedPropertySheetWidgetFactory factory = getWidgetFactory();

        /*
         * Create an instance of ApplyPropertiesComposite
         */
        composite = new ApplyPropertiesComposite(parent, SWT.NONE, factory);
        // Calls the one-argument abstract overload, not this method.
        IRapidPropertyControl control = createControls(composite.getControl());
        // The section is set after the controls exist, so the composite can reach doApply and
        // doClear.
        composite.setPropertySection(this);

        if (control != null) {
            // The composite listens for dirty changes so it can track the state of the Apply and
            // Cancel buttons.
            control.addDirtyListener(composite);
        }

        if (control instanceof Control) {
            // The control's current width becomes the width hint; a control not yet laid out
            // reports 0, which gives no preferred width.
            int defaultWidth = ((Control) control).getSize().x;
            Control controlInterface = ((Control) control);
            GridData gridData = new GridData();

            gridData.grabExcessHorizontalSpace = true;
            gridData.grabExcessVerticalSpace = true;

            gridData.horizontalAlignment = GridData.FILL;
            gridData.verticalAlignment = GridData.FILL;
            gridData.widthHint = defaultWidth;
            controlInterface.setLayoutData(gridData);
        }
    }

    /**
     * Creates the controls that will be placed in the
     * <code>ApplyPropertiesComposite</code> which exists as part of the
     * Tabbed property view.
     *
     * @param inputComposite
     *            the composite that has the apply and cancel button provided
     *            from <code>ApplyPropertiesComposite</code>
     * @return the control that will live in the composite provided by
     *         <code>ApplyPropertiesComposite</code>
     */
    public abstract IRapidPropertyControl createControls(Composite inputComposite);

    /**
     * The action to execute when the Apply button is pressed.
     *
     * @return false if anything fails, true if apply worked.
     */
    public abstract boolean doApply();

    /**
     * The action to execute when the clear button is pressed.
     */
    public abstract void doClear();

    /**
     * Whether the section should use all available space. Subclasses may
     * override this method.
     *
     * @return boolean
     */
    public boolean shouldUseExtraSpace() {
        // The default takes all available space; subclasses override this to use less.
        return true;
    }

    /* (non-Javadoc)
     * @see com.soltano.rapid.properties.AbstractTabbedPropertySection#notifyChanged(org.eclipse.emf.common.notify.Notification)
     */
    @Override
    public void notifyChanged(Notification notification) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.ui.views.properties.tabbed.view.AbstractPropertySection#setInput(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
     */
    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);
        // A new selection discards any pending edit state; this relies on composite already
        // existing, so createControls must run before setInput.
        composite.setDirty(false);
    }

    /**
     * Helper method to calculate the standard label width. The X is used as an
     * indicator to calculate long characters.
     *
     * @param sampleControlsParent
     *            the parent of avaliable controls
     * @param keys
     *            the labels that allow for calculation of largest widths
     * @return the calculated label width
     */
    protected int getStandardLabelWidth(Composite sampleControlsParent, String[] keys) {
        // Minimum width of 85 pixels; each label widens it to its own text width plus the width of
        // "XXX" as padding. For example, a 70 pixel label plus 20 pixels of padding gives 90.
        int labelWidth = 85;
        GC gc = new GC(sampleControlsParent);
        int width = gc.textExtent("XXX").x; //$NON-NLS-1$

        for (int i = 0; i < keys.length; i++) {
            int textWidth = gc.textExtent(keys[i]).x;
            if (textWidth + width > labelWidth)
                labelWidth = textWidth + width;
        }
        // The GC owns native resources and must be disposed once measuring is done.
        gc.dispose();
        return labelWidth;
    }

    /**
     * Execute the given command on the part's command stack.
     *
     * @param command
     *            the command to execute
     */
    protected void execute(Command command) {
        // Running commands through the part's stack makes property edits undoable alongside edits
        // made in the editor.
        CommandStack stack = (CommandStack) getPart().getAdapter(CommandStack.class);

        if (stack != null) {
            stack.execute(command);
        } else {
            // Without a command stack the change cannot be applied, so this fails instead of
            // changing the model directly.
            throw new RuntimeException(ERROR_NO_STACK);
        }
    }
}
