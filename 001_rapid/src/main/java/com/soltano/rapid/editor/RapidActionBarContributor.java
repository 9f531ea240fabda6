/*
 * Puts the workbench's delete, undo and redo retarget actions on the editor's action bars and
 * declares their global action keys, so those commands reach the active editor's own actions.
 */
package com.soltano.rapid.editor;

import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.RetargetAction;

public class RapidActionBarContributor extends ActionBarContributor {

	protected void buildActions() {

		IWorkbenchWindow window = getPage().getWorkbenchWindow();

		// Add the retarget actions.
		addRetargetAction((RetargetAction) ActionFactory.DELETE.create(window));
		addRetargetAction((RetargetAction) ActionFactory.UNDO.create(window));
		addRetargetAction((RetargetAction) ActionFactory.REDO.create(window));
	}

	/**
	 * Each key uses the same id as its retarget action, so the matching action in the editor's
	 * registry is tied to it.
	 */
	protected void declareGlobalActionKeys() {
		// Adds support for the specific actions created
		addGlobalActionKey(ActionFactory.DELETE.getId());
		addGlobalActionKey(ActionFactory.UNDO.getId());
		addGlobalActionKey(ActionFactory.REDO.getId());
	}
}
