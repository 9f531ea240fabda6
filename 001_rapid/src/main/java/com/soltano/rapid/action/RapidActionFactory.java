/*
 * Holds workbench action factories for the insert-mapping and show-properties commands. Each
 * creates a retarget action under the id of its concrete action class, so the window-level entry
 * forwards to whichever handler the active part registers under the same id. A null window is
 * rejected with IllegalArgumentException.
 */
package com.soltano.rapid.action;

import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.RetargetAction;

public class RapidActionFactory {

    /**
     * <code>INSERT_MAPPING</code> action factory for insert mapping
     */
    public static final ActionFactory INSERT_MAPPING = new ActionFactory(InsertMappingAction.ID) {
        @Override
        public IWorkbenchAction create(IWorkbenchWindow window) {
            if (window == null) {
                throw new IllegalArgumentException();
            }
            RetargetAction action = new RetargetAction(getId(), InsertMappingAction.TEXT);
            action.setToolTipText(InsertMappingAction.TOOLTIP);
            action.setEnabled(true);
            return action;
        }
    };

    /**
     * <code>SHOWPROPERTIES</code> action factory show properties
     */
    public static final ActionFactory SHOWPROPERTIES = new ActionFactory(ShowPropertiesAction.ID) {
        @Override
        public IWorkbenchAction create(IWorkbenchWindow window) {
            if (window == null) {
                throw new IllegalArgumentException();
            }
            RetargetAction action = new RetargetAction(getId(), ShowPropertiesAction.TEXT);
            action.setToolTipText(ShowPropertiesAction.TOOLTIP);
            // The label passed to the constructor is replaced here, so the entry reads "Show
            // Properties" with "Properties" as its description.
            action.setDescription("Properties");
            action.setText("Show Properties");
            action.setEnabled(true);

            return action;
        }
    };

}
