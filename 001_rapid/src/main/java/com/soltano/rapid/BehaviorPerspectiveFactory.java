package com.soltano.rapid;

import java.util.ListIterator;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.internal.e4.compatibility.ModeledPageLayout;

/**
 * Perspective that lays out a navigator folder left of the editor area and a property folder below
 * it, then strips foreign action sets.
 */
public class BehaviorPerspectiveFactory implements IPerspectiveFactory {
    public static final String ID = "com.soltano.rapid.perspective";

    private static final String LEFT_FOLDER_ID = "com.soltano.rapid.leftfolder";

    private static final String BOTTOM_FOLDER_ID = "com.soltano.rapid.bottomfolder";

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.ui.IPerspectiveFactory#createInitialLayout(org.eclipse.ui
     * .IPageLayout)
     */
    public void createInitialLayout(IPageLayout layout) {

        // The ratio 0.22 gives the left folder 22 percent of the width, leaving 78 percent to the
        // editor area.
        IFolderLayout leftFolder = layout.createFolder(LEFT_FOLDER_ID, ///
                IPageLayout.LEFT, 0.22f, layout.getEditorArea());
        leftFolder.addView("com.soltano.core.navigator.ProjectNavigator");

        // Created after the left folder, so 0.65 leaves the editor 65 percent of the height and
        // the bottom folder spans only the remaining column to the right of the navigator.
        IFolderLayout bottomFolder = layout.createFolder(BOTTOM_FOLDER_ID, ///
                IPageLayout.BOTTOM, 0.65f, layout.getEditorArea());
        bottomFolder.addView(IPageLayout.ID_PROP_SHEET);
        // The outline gets only a placeholder, so it appears here only when opened, not at start.
        bottomFolder.addPlaceholder(IPageLayout.ID_OUTLINE);

        layout.addShowViewShortcut("com.soltano.core.navigator.ProjectNavigator");
        layout.addShowViewShortcut(IPageLayout.ID_PROP_SHEET);
        layout.addShowViewShortcut(IPageLayout.ID_OUTLINE);

        // keep only the product's own action sets
        if (layout instanceof ModeledPageLayout) {
            // Relies on the internal ModeledPageLayout class, which keeps the action sets as tags of
            // the perspective model; any other IPageLayout keeps every action set.
            ListIterator iterator = ((ModeledPageLayout) layout).getModel().getTags().listIterator();
            while (iterator.hasNext()) {
                Object actionSet = iterator.next();
                // Matches on the string form of each action set tag, so any set whose id does not
                // start with this prefix is dropped.
                if (actionSet.toString().startsWith(ModeledPageLayout.ACTION_SET_TAG)
                        && !actionSet.toString().startsWith(ModeledPageLayout.ACTION_SET_TAG + "com.soltano")) {
                    iterator.remove();
                }
            }
        }
    }
}
