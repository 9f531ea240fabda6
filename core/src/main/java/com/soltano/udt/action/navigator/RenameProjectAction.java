package com.soltano.udt.action.navigator;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.udt.images.UDTImages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;

/**
 * Asks a new name for the current project and renames it; the renamed project
 * stays the current project.
 */
public class RenameProjectAction extends Action {

	public RenameProjectAction() {
		super("Rename Project", UDTImages.getImageDescriptor("IMG_RENAME"));
	}

	@Override
	public void run() {
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		IProject project = helper.getCurrentProject();
		// With no current project, no dialog is shown.
		String name = project == null ? null : askName(project);
		if (name == null) {
			return;
		}
		try {
			// The description is a copy; only the move applies the new name.
			IProjectDescription description = project.getDescription();
			description.setName(name);
			// The project handle keeps the old name after the move, so a new handle is fetched by
			// name below.
			project.move(description, true, new NullProgressMonitor());
			helper.setCurrentProject(project.getWorkspace().getRoot().getProject(name));
		} catch (CoreException e) {
			ErrorDialog.openError(Display.getCurrent().getActiveShell(), getText(), null, e.getStatus());
		}
	}

	/**
	 * Asks the new name of a project.
	 * @return The name, or null if the user cancels
	 */
	protected String askName(IProject project) {
		// The validator rejects names of existing projects, including the current name, so OK
		// needs a different name.
		InputDialog dialog = new InputDialog(Display.getCurrent().getActiveShell(), getText(),
			"Please enter a new name for this project.", project.getName(),
			NewProjectAction.NAME_VALIDATOR);
		return dialog.open() == Window.OK ? dialog.getValue() : null;
	}
}
