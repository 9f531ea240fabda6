package com.soltano.udt.action.navigator;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.udt.job.CreateProjectJob;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Asks a name and creates a project of that name with {@link CreateProjectJob};
 * the new project becomes the current project.
 */
public class NewProjectAction extends Action {

	/** Accepts a valid name that no project has. */
	static final IInputValidator NAME_VALIDATOR = name -> {
		// Returns null to accept the name, otherwise the message shown in the dialog.
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IStatus status = workspace.validateName(name, IResource.PROJECT);
		if (!status.isOK()) {
			return status.getMessage();
		}
		// Checked when the name is typed; a project made after that still makes the job fail.
		return workspace.getRoot().getProject(name).exists() ? "A project of that name exists." : null;
	};

	public NewProjectAction() {
		super("New Project", PlatformUI.getWorkbench().getSharedImages()
			.getImageDescriptor(ISharedImages.IMG_TOOL_NEW_WIZARD));
	}

	@Override
	public void run() {
		// The dialog only returns a name the validator accepted.
		String name = askName();
		if (name == null) {
			return;
		}
		CreateProjectJob job = new CreateProjectJob(name);
		try {
			// Runs as one workspace operation, so resource events come after all the files exist.
			ResourcesPlugin.getWorkspace().run(job, new NullProgressMonitor());
			// Becomes current only when the whole job succeeded.
			WorkbenchHelper.getInstance().setCurrentProject(job.getProject());
		} catch (CoreException e) {
			ErrorDialog.openError(Display.getCurrent().getActiveShell(), getText(), null, e.getStatus());
		}
	}

	/**
	 * Asks the name of the new project.
	 * @return The name, or null if the user cancels
	 */
	protected String askName() {
		// Starts empty, so OK stays disabled until a name is typed.
		InputDialog dialog = new InputDialog(Display.getCurrent().getActiveShell(), getText(),
			"Please enter the name of the new project.", "", NAME_VALIDATOR);
		return dialog.open() == Window.OK ? dialog.getValue() : null;
	}
}
