/*
 * Deletes the workbench's current project after the user confirms in a dialog. Deletion runs
 * synchronously and clears the current project only when it succeeds. A failure is shown in an
 * error dialog and leaves the current project set.
 */
package com.soltano.udt.action.navigator;

import com.soltano.core.util.workbench.WorkbenchHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Deletes the current project with its files, after confirmation.
 */
public class DeleteProjectAction extends Action {

	public DeleteProjectAction() {
		super("Delete Project", PlatformUI.getWorkbench().getSharedImages()
			.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
	}

	@Override
	public void run() {
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		IProject project = helper.getCurrentProject();
		// A missing current project or a declined confirmation ends the action with nothing
		// changed.
		if (project == null || !confirm(project)) {
			return;
		}
		try {
			// The first true deletes the project's contents on disk as well, and the second forces
			// deletion even when resources are out of sync with the file system.
			project.delete(true, true, new NullProgressMonitor());
			helper.setCurrentProject(null);
		} catch (CoreException e) {
			ErrorDialog.openError(Display.getCurrent().getActiveShell(), getText(), null, e.getStatus());
		}
	}

	/**
	 * Asks the user to confirm the deletion.
	 * @return true to delete
	 */
	protected boolean confirm(IProject project) {
		// Returns false when the user cancels the dialog, which keeps the project.
		return MessageDialog.openConfirm(Display.getCurrent().getActiveShell(), getText(),
			"Are you sure you want to delete the project \"" + project.getName()
			+ "\" and all its files?");
	}
}
