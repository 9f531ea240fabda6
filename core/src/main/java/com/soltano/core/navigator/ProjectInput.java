package com.soltano.core.navigator;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * The input of a navigator view for one project.
 */
public abstract class ProjectInput {

	/** The project. */
	protected IProject project;

	/**
	 * Constructor.
	 * @param project The project
	 */
	public ProjectInput(IProject project) {
		// The project is kept as given, without a null check. Subclasses read it in getElements.
		this.project = project;
	}

	/**
	 * Returns the elements to show for the project.
	 * @throws CoreException if the project cannot be read
	 */
	public abstract List<Object> getElements() throws CoreException;
}
