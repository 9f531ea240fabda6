package com.soltano.rapid.editor;

import com.soltano.rapid.action.RapidActionConstants;
import com.soltano.rapid.action.RapidActionFactory;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionFactory;

class RapidEditorContextMenuProvider extends ContextMenuProvider implements RapidActionConstants {

	private ActionRegistry actionRegistry;

	/**
	 * Creates a new RapidEditorContextMenuProvider associated with the given viewer and using the
	 * given action registry.
	 * 
	 * @param viewer The EditPartViewer for which this ContextMenuProvider is providing a menu
	 * @param registry The ActionRegistry associated with the Editor
	 */
	public RapidEditorContextMenuProvider(EditPartViewer viewer, ActionRegistry registry) {
		super(viewer);
		// The registry is required because every getAction call uses it.
		if (registry == null) {
			throw new IllegalArgumentException();
		}
		actionRegistry = registry;
	}

	@Override
	public void buildContextMenu(IMenuManager menu) {
		// The standard GEF groups must exist before actions are appended to the undo and edit
		// groups by id.
		GEFActionConstants.addStandardActionGroups(menu);
		// This separator creates the custom group that the show-properties action is appended to.
		menu.add(new Separator("rapid group")); //$NON-NLS-1$

		IAction action;

		action = getAction(ActionFactory.UNDO.getId());
		menu.appendToGroup("org.eclipse.gef.group.undo", action); //$NON-NLS-1$

		action = getAction(ActionFactory.REDO.getId());
		menu.appendToGroup("org.eclipse.gef.group.undo", action); //$NON-NLS-1$

		action = getAction(ActionFactory.DELETE.getId());
		menu.appendToGroup("org.eclipse.gef.group.edit", action); //$NON-NLS-1$

		// This action is registered by the editor's createActions, so its id must match the one
		// registered there.
		action = getAction(RapidActionFactory.SHOWPROPERTIES.getId());
		menu.appendToGroup("rapid group", action);
	}

	/**
	 * Retrieves an IAction from the ActionRegistry using the given ID.
	 * 
	 * @param actionId The ID of the action to retrieve
	 * @return The IAction with the given ID
	 */
	private IAction getAction(String actionId) {
		// This returns null for an id that was never registered.
		return actionRegistry.getAction(actionId);
	}

}
