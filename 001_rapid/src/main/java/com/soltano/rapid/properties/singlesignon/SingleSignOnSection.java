/*
 * Property section that edits which single sign-on provider an activity uses. setInput picks the
 * RSingleSignOn model out of the selected edit part and loads it into a SingleSignOnComposite.
 * doApply writes the chosen provider ID back through a command, and doClear reloads the panel from
 * the model. Any model notification discards pending edits by calling doClear.
 */
package com.soltano.rapid.properties.singlesignon;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RSingleSignOn;
import com.soltano.rapid.command.SetRSingleSignOnProviderIDCommand;
import com.soltano.rapid.editpart.ActivityEditPart;
import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class SingleSignOnSection extends ApplyCancelPropertySection {

    /**
     * Created in createControls, so setInput and doApply depend on that call having happened
     * first.
     */
    private SingleSignOnComposite control; // Used during the edit process
    /**
     * Only set when the selection is an RSingleSignOn activity; other selections leave the
     * previous value.
     */
    private RSingleSignOn model; // An object to set values on in doApply()

    @Override
    public IRapidPropertyControl createControls(Composite parent) {
        TabbedPropertySheetWidgetFactory factory = getWidgetFactory();
        control = new SingleSignOnComposite(parent, SWT.NONE, factory);
        GridDataFactory.fillDefaults().applyTo(control);
        return control;
    }

    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);

        // Only the first selected element is considered; any further elements are ignored.
        if (selection instanceof IStructuredSelection) {
            IStructuredSelection sel = (IStructuredSelection) selection;
            Object first = sel.getFirstElement();
            if (first instanceof ActivityEditPart) {
                ActivityEditPart editPart = (ActivityEditPart) first;
                RAbstractActivity activity = editPart.getCastedModel();

                // Activities of other types leave both the stored model and the panel unchanged.
                if (activity instanceof RSingleSignOn) {
                    RSingleSignOn singleSignOn = (RSingleSignOn) activity;
                    this.model = singleSignOn;
                    control.setModel(singleSignOn);
                }
            }
        }
    }

    @Override
    public boolean doApply() {
        // With no provider selected, getSSOProvider returns null and nothing is applied.
        if (control.getSSOProvider() == null) {
            return false;
        }
        // Only the ID is stored on the model, not the provider object itself.
        String providerID = control.getSSOProvider().getID();
        // Going through a command rather than a direct setter lets execute run the change as a
        // command.
        SetRSingleSignOnProviderIDCommand cmd = new SetRSingleSignOnProviderIDCommand(model, providerID);
        execute(cmd);
        return true;
    }

    @Override
    public void doClear() {
        // Skips the reload once the panel's widgets are gone, since setModel would touch disposed
        // controls.
        if (!control.isDisposed()) {
            control.setModel(model);
        }
    }

    /**
     * Runs for every model notification, including the one caused by applying, so the panel always
     * shows the stored provider afterwards.
     */
    @Override
    public void notifyChanged(Notification notification) {
        // model has changed, reset result
        doClear();
    }

}
