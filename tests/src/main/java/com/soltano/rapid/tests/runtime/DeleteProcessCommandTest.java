package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.uiml.Event;
import com.soltano.dom.uiml.Handler;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.command.DeleteProcessCommand;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.Test;

/**
 * Deleting a process deletes its file and removes the handlers named after it from the current
 * project's master document, and the events those handlers leave empty.
 */
public class DeleteProcessCommandTest {

	private static final String UIML = "<uiml><interface><structure>"
			+ "<part id=\"screen1\" class=\"G:Screen\"><part id=\"b1\" class=\"G:Button\"/></part></structure><behavior>"
			+ "<event name=\"g:actionperformed\" part-name=\"b1\"><handler name=\"login\"><param value=\"user\" part-name=\"b1\"/></handler></event>"
			+ "<event name=\"g:focus\" part-name=\"b1\"><handler name=\"login\"/><handler name=\"other\"/></event>"
			+ "</behavior></interface></uiml>";

	@Test
	public void deletingAProcessDropsItsHandlersAndTheEventsLeftEmpty() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("DeleteProcessCommandTest");
		if (project.exists()) {
			project.delete(true, null);
		}
		project.create(null);
		project.open(null);
		project.getFile(WorkbenchHelper.MASTER_DOCUMENT).create(new ByteArrayInputStream(UIML.getBytes("UTF-8")), true, null);
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		IProject previous = helper.getCurrentProject();
		helper.setCurrentProject(project);
		try {
			helper.getScriptsFolder(project).create(true, true, null);
			// a behaviour as the navigator creates it: its handle is its name
			RProcess process = helper.getECoreHelper().createProcess(project, null, "login");
			IFile file = helper.getFileFor(process);

			new DeleteProcessCommand(process).execute();

			assertFalse(file.exists());
			UIMLDocument doc = helper.getMasterDocument(project);
			List<Event> events = doc.getUIML().getDescendants(Event.class);
			assertEquals(1, events.size());
			assertEquals("g:focus", events.get(0).getName());
			List<Handler> handlers = doc.getUIML().getDescendants(Handler.class);
			assertEquals(1, handlers.size());
			assertEquals("other", handlers.get(0).getName());
		} finally {
			helper.setCurrentProject(previous);
			project.delete(true, null);
		}
	}
}
