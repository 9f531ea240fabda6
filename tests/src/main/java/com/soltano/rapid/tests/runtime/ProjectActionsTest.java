/*
 * Runs the three project toolbar actions in order against the workspace: create, then rename, then
 * delete. Each action's prompt or confirm method is overridden, so no dialog opens. Each step
 * works on the project made current by the step before, so the order cannot change.
 */
package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.udt.action.navigator.DeleteProjectAction;
import com.soltano.udt.action.navigator.NewProjectAction;
import com.soltano.udt.action.navigator.RenameProjectAction;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.Test;

/**
 * The project toolbar: a new project gets the project layout and becomes current, and rename
 * and delete act on the current project.
 */
public class ProjectActionsTest {

	@Test
	public void newRenameAndDeleteTheCurrentProject() throws Exception {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// Both names are deleted first, so that a project left over from an earlier run cannot
		// make the create or the rename fail.
		for (String name : new String[] {"ProjectActionsTest", "ProjectActionsTest2"}) {
			if (root.getProject(name).exists()) {
				root.getProject(name).delete(true, true, null);
			}
		}
		WorkbenchHelper helper = WorkbenchHelper.getInstance();

		new NewProjectAction() {
			protected String askName() {
				return "ProjectActionsTest";
			}
		}.run();
		IProject project = root.getProject("ProjectActionsTest");
		assertEquals(project, helper.getCurrentProject());
		assertTrue(helper.getScriptsFolder(project).exists());
		// The first screen part of the new project's master document must have the id screen1.
		assertEquals("screen1", helper.getDocHelper().getScreenParts(helper.getMasterDocument(project)).get(0).getId());

		new RenameProjectAction() {
			protected String askName(IProject current) {
				return "ProjectActionsTest2";
			}
		}.run();
		IProject renamed = root.getProject("ProjectActionsTest2");
		// After the rename, the old handle no longer exists, and the current project must be the
		// renamed one.
		assertFalse(project.exists());
		assertEquals(renamed, helper.getCurrentProject());
		assertTrue(renamed.getFile(WorkbenchHelper.MASTER_DOCUMENT).exists());

		new DeleteProjectAction() {
			protected boolean confirm(IProject current) {
				return true;
			}
		}.run();
		assertFalse(renamed.exists());
	}
}
