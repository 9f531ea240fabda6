package com.soltano.rapid.properties;

import com.soltano.rapid.editor.RapidEditor;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * This is the property section page used in the Rapid editor. It doesn't do
 * much except for providing a reference to the editor in case it's needed by
 * the Property Sections
 */
public class RapidPropertySheetPage extends TabbedPropertySheetPage {

	/**
	 * Editor passed in at construction; property sections reach it through getEditor.
	 */
	protected RapidEditor editor;
	
	public RapidPropertySheetPage(RapidEditor rapidEditor) {
	    // The editor is also the contributor the tabbed page uses to look up its tabs and
	    // sections.
	    super(rapidEditor);
		this.editor = rapidEditor;
	}

    /**
	 * Method returns the editor associated with this page
	 * 
	 * @return the editor
	 */
	public RapidEditor getEditor() {
		return editor;
	}

	/* (non-Javadoc)
     * @see org.eclipse.ui.views.properties.tabbed.view.AbstractPropertySectionPage#selectionChanged(org.eclipse.ui.IWorkbenchPart, org.eclipse.jface.viewers.ISelection)
     */
    @Override
    public void selectionChanged(IWorkbenchPart part, ISelection selection) {
        // Only delegates to the superclass, which refreshes the sections for the new selection.
        super.selectionChanged(part, selection);
    }
	
}
