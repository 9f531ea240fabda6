/*
 * Builds the users viewer's context menu anew each time it opens: setRemoveAllWhenShown clears the
 * previous items and menuAboutToShow adds fresh Add and Delete actions, so Delete's enablement
 * reflects the selection at that moment.
 */
package com.soltano.rapid.properties.singlesignon.util;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.Viewer;

public class UsersContextMenuProvider extends MenuManager implements IMenuListener {

	private Viewer viewer;
	
	public UsersContextMenuProvider(Viewer viewer) {
		setViewer(viewer);
		addMenuListener(this);
		setRemoveAllWhenShown(true);
	}
	
	protected void buildContextMenu(IMenuManager manager) {
		manager.add(new AddUserAction(viewer));
		manager.add(new DeleteUserAction(viewer));
	}

	public Viewer getViewer() {
		return viewer;
	}
	
	public void setViewer(Viewer viewer) {
		this.viewer = viewer;
	}
	
	@Override
	public void menuAboutToShow(IMenuManager manager) {
		buildContextMenu(manager);
	}
}
