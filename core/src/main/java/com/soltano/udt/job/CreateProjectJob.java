package com.soltano.udt.job;

import com.soltano.core.CoreActivator;
import com.soltano.core.util.workbench.InventoryHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.UIMLDocument;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Creates and opens a project with the layout of {@link WorkbenchHelper}: the
 * scripts folder, the master UIML document with one screen and an empty
 * behavior, and an empty inventory.
 */
public class CreateProjectJob implements IWorkspaceRunnable {

	/** The name of a project when none is given. */
	public static final String DEFAULT_NAME = "Project";

	/**
	 * Filled in by run when null.
	 */
	private String name;

	/**
	 * Null until run has created it.
	 */
	private IProject project;

	/**
	 * Creates a job for a project named {@link #DEFAULT_NAME}, with a number
	 * added when the name is taken.
	 */
	public CreateProjectJob() {
		this(null);
	}

	/**
	 * Creates a job for a project of the given name.
	 */
	public CreateProjectJob(String name) {
		this.name = name;
	}

	public void run(IProgressMonitor monitor) throws CoreException {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		if (name == null) {
			name = DEFAULT_NAME;
			// Takes the first free name in the order Project, Project 1, Project 2.
			for (int i = 1; root.getProject(name).exists(); i++) {
				name = DEFAULT_NAME + " " + i;
			}
		}
		project = root.getProject(name);
		// The project must exist and be open before files can be made in it.
		project.create(monitor);
		project.open(monitor);
		WorkbenchHelper.getInstance().getScriptsFolder(project).create(true, true, monitor);
		// The inventory starts as an empty file.
		project.getFile(InventoryHelper.INVENTORY_FILE)
			.create(new ByteArrayInputStream(new byte[0]), true, monitor);
		// Made last; if anything here fails, the project and the resources made before it stay in
		// the workspace.
		try {
			UIMLDocument.create(project.getFile(WorkbenchHelper.MASTER_DOCUMENT), monitor);
		} catch (ModelException e) {
			// Wrapped so callers of the runnable see only CoreException.
			throw new CoreException(new Status(IStatus.ERROR, CoreActivator.PLUGIN_ID, e.getMessage(), e));
		}
	}

	/**
	 * Returns the project, once the job has run.
	 */
	public IProject getProject() {
		return project;
	}
}
