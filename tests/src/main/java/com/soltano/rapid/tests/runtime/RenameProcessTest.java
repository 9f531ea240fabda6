/*
 * Creates a fresh project holding two processes, First and Second, and checks the validator made
 * for First. A non-null result means the name is refused, and null means it is accepted, so
 * keeping First's own name passes.
 */
package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.soltano.core.util.validator.ProcessNameValidator;
import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RProcess;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.Test;

/**
 * The name dialog of RenameProcessAction refuses, through its ProcessNameValidator, an empty name
 * and the name of another behaviour of the project.
 */
public class RenameProcessTest {

	@Test
	public void theRenameDialogRefusesAnEmptyAndATakenName() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("RenameProcessTest");
		// A project left from an earlier run is removed so that create does not fail.
		if (project.exists()) {
			project.delete(true, null);
		}
		project.create(null);
		project.open(null);
		try {
			ECoreHelper eCoreHelper = WorkbenchHelper.getInstance().getECoreHelper();
			RProcess first = eCoreHelper.createProcess(project, null, "First");
			eCoreHelper.createProcess(project, null, "Second");
			ProcessNameValidator validator = new ProcessNameValidator(first);

			assertNotNull(validator.isValid(""));
			assertNotNull(validator.isValid("Second"));
			assertNull(validator.isValid("First"));
			assertNull(validator.isValid("Third"));
		} finally {
			// Deleting the project in finally removes both processes, even when an assertion
			// fails.
			project.delete(true, null);
		}
	}
}
