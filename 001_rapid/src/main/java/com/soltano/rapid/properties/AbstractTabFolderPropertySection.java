/*
 * Builds a flat form composite holding a bordered tab folder, leaving subclasses to add tabs
 * through the protected tabFolder field.
 */
package com.soltano.rapid.properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractTabFolderPropertySection extends ApplyCancelPropertySection {

    protected CTabFolder tabFolder;
    protected FormData tabFolderData;

    @Override
    public IRapidPropertyControl createControls(Composite parent) {
        Composite composite = this.getWidgetFactory().createFlatFormComposite(parent);
        tabFolder = this.getWidgetFactory().createTabFolder(composite, SWT.BORDER);

        tabFolderData = new FormData();
        // Attachments at 0 and 100 percent with zero offset pin the folder to all four edges, so
        // it fills the composite.
        tabFolderData.left = new FormAttachment(0, 0);
        tabFolderData.top = new FormAttachment(0, 0);
        tabFolderData.right = new FormAttachment(100, 0);
        tabFolderData.bottom = new FormAttachment(100, 0);
        tabFolder.setLayoutData(tabFolderData);
        // Returning null means the ApplyCancelPropertySection caller registers no dirty listener
        // and sets no grid data.
        return null;
    }
}
