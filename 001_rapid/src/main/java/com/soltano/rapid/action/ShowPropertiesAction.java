/*
 * Check-box action that shows or hides the standard property sheet view in the window's active
 * page. The constructor registers the action as a perspective listener on the part's window and
 * sets the initial check state. Afterwards each perspective change resets the check from whether
 * the page holds a property sheet reference, and running the action applies the check state to the
 * view.
 */
package com.soltano.rapid.action;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;

/**
 * <h1>ShowPropertiesAction</h1>
 */
public class ShowPropertiesAction extends Action implements IPerspectiveListener {

    public static final String ID = "properties view";

    /**
     * Window of the part passed at construction; the listener registration and every page lookup
     * go through it.
     */
    private IWorkbenchWindow window;

    public static final String TOOLTIP = "Opens the properties view";

    public static final String TEXT = "Properties View";

    public ShowPropertiesAction(IWorkbenchPart part) {
        super("Show Properties", AS_CHECK_BOX);
        // Uses the factory's id, which equals this class's ID, so it matches the retarget action
        // the factory creates.
        setId(RapidActionFactory.SHOWPROPERTIES.getId());
        window = part.getSite().getWorkbenchWindow();
        window.addPerspectiveListener(this);
        setText("Show Properties");
        setToolTipText("Show Properties");
        init();
    }

    private void init() {

        // With no active page, or no property sheet reference on it, the box is cleared; when the
        // view is present the check state is left as it was.
        IWorkbenchPage page = window.getActivePage();
        if (page == null) {
            setChecked(false);
            return;
        }
        IViewReference findViewReference = page.findViewReference("org.eclipse.ui.views.PropertySheet");

        if (findViewReference == null) {
            setChecked(false);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.action.Action#run()
     */
    public void run() {
        try {
            togglePropertiesView();
        } catch (PartInitException e) {
            e.printStackTrace();
        }
    }

    private void togglePropertiesView() throws PartInitException {
        // The check state decides the direction: checked shows the view, unchecked looks it up and
        // hides it, both through the window's active page.
        if (isChecked())
            window.getActivePage().showView("org.eclipse.ui.views.PropertySheet");
        else {
            IViewPart part = window.getActivePage().findView("org.eclipse.ui.views.PropertySheet");
            window.getActivePage().hideView(part);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.ui.IPerspectiveListener#perspectiveActivated(org.eclipse.ui
     * .IWorkbenchPage, org.eclipse.ui.IPerspectiveDescriptor)
     */
    public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.ui.IPerspectiveListener#perspectiveChanged(org.eclipse.ui
     * .IWorkbenchPage, org.eclipse.ui.IPerspectiveDescriptor,
     * java.lang.String)
     */
    public void perspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {
        // A null page leaves the current check state unchanged.
        if (page == null) {
            return;
        }
        IViewReference findViewReference = page.findViewReference("org.eclipse.ui.views.PropertySheet");
        if (findViewReference == null) {
            setChecked(false);
        } else {
            setChecked(true);

        }

    }
}
