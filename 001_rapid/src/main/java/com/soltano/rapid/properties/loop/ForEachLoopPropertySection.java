/*
 * Supplies an apply/cancel property section whose control is a NoPropertiesComposite built with
 * the section's widget factory. Input handling passes straight to the superclass, model change
 * notifications and clearing do nothing, and applying always reports success.
 */
package com.soltano.rapid.properties.loop;

import com.soltano.rapid.properties.ApplyCancelPropertySection;
import com.soltano.rapid.properties.IRapidPropertyControl;
import com.soltano.rapid.properties.none.NoPropertiesComposite;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class ForEachLoopPropertySection extends ApplyCancelPropertySection {

    @Override
    public IRapidPropertyControl createControls(Composite parent) {
        TabbedPropertySheetWidgetFactory widgetFactory = getWidgetFactory();
        IRapidPropertyControl control = new NoPropertiesComposite(parent, SWT.NONE, widgetFactory);
        return control;
    }
    
    @Override
    public void setInput(IWorkbenchPart part, ISelection selection) {
        super.setInput(part, selection);
    }

    @Override
    public void notifyChanged(Notification notification) {
    }

    @Override
    public void doClear() {
    }

    @Override
    public boolean doApply() {
        // Nothing is written back here, and true is returned on every call without any checks.
        return true;
    }

}
