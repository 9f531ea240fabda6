/*
 * Writes two behaviour files straight through EMF into a new project, shows the project navigator,
 * makes the project current, and then finds the thumbnails under the workbench window. It expects
 * one tile per behaviour, with the create tile last. A double-click on that tile is simulated
 * while a timer polls for the refusal shell that the opened editor raises and closes it. The
 * finally block closes editors, deletes the project, and flushes the display so no queued work
 * reaches the next test.
 */
package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltano.core.navigator.NewObjectCreator;
import com.soltano.core.navigator.ProjectNavigator;
import com.soltano.core.ui.thumbnail.NewObjectThumbnail;
import com.soltano.core.ui.thumbnail.Thumbnail;
import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RPackage;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.util.RapidResourceFactoryImpl;
import com.soltano.udt.job.CreateProjectJob;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

/**
 * The navigator shows a thumbnail per behaviour of the current project plus the create tile, and
 * a double-click on the create tile makes a new behaviour file.
 */
public class NavigatorTest {

	@Test
	public void showsTheBehavioursAndCreatesOneFromTheTile() throws Exception {
		IProject old = ResourcesPlugin.getWorkspace().getRoot().getProject("NavigatorTest");
		if (old.exists()) {
			// A project left by an earlier run is removed first; the two trues force the delete
			// and remove its contents from disk.
			old.delete(true, true, null);
		}
		CreateProjectJob job = new CreateProjectJob("NavigatorTest");
		ResourcesPlugin.getWorkspace().run(job, null);
		IProject project = job.getProject();
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try {
			IFile first = helper.getScriptsFolder(project).getFile("first.rproc");
			writeProcess(first, "First");
			writeProcess(helper.getScriptsFolder(project).getFile("second.rproc"), "Second");
			page.showView(ProjectNavigator.ID);
			helper.setCurrentProject(project);
			// Runs the UI work the view and the project change queued, so the tiles exist before
			// they are searched.
			Dialogs.flush();

			// Thumbnails come back in widget-tree order, which is why the create tile is expected
			// at index 2.
			List<Thumbnail> tiles = Dialogs.all(page.getWorkbenchWindow().getShell(), Thumbnail.class);
			// Two behaviour files plus the create tile.
			assertEquals(3, tiles.size());
			assertTrue(tiles.get(2) instanceof NewObjectThumbnail);
			assertTrue(tiles.get(2).getModel() instanceof NewObjectCreator);
			ECoreHelper ecore = helper.getECoreHelper();
			assertEquals("First", ecore.getProcessFrom(first).getActivityName());

			// The editor that the new behaviour opens in is refused by the licence stand-in.
			closeShellLater("Unable To Validate License");
			// The closer is already scheduled, because the opened editor's refusal can block
			// inside this call.
			tiles.get(2).notifyListeners(SWT.MouseDoubleClick, new Event());
			IFile created = helper.getScriptsFolder(project).getFile("Behavior.rproc");
			assertTrue(created.exists());
			assertEquals("Behavior", ecore.getProcessFrom(created).getActivityName());
			// First, Second and the new Behavior.
			assertEquals(3, ecore.getProcessesFrom(project).size());
		} finally {
			page.closeAllEditors(false);
			project.delete(true, true, null);
			Dialogs.flush();
		}
	}

	/**
	 * Uses its own resource set with the rproc factory registered, so the file is written in the
	 * Rapid format. The file holds one package with one process named as given.
	 */
	private static void writeProcess(IFile file, String name) throws Exception {
		ResourceSetImpl set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("rproc", new RapidResourceFactoryImpl());
		Resource resource = set.createResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
		RPackage rPackage = RapidFactory.eINSTANCE.createRPackage();
		RProcess process = RapidFactory.eINSTANCE.createRProcess();
		process.setActivityName(name);
		rPackage.getProcesses().add(process);
		resource.getContents().add(rPackage);
		resource.save(null);
	}

	/** Closes the first shell with the given title that opens within ten seconds. */
	private static void closeShellLater(final String title) {
		final Display display = Display.getCurrent();
		// Polls every 100 ms for up to 100 tries, about ten seconds; if no matching shell opens,
		// it stops quietly.
		display.timerExec(100, new Runnable() {
			int tries = 100;

			public void run() {
				for (Shell shell : display.getShells()) {
					if (title.equals(shell.getText())) {
						shell.close();
						return;
					}
				}
				if (--tries > 0) {
					display.timerExec(100, this);
				}
			}
		});
	}
}
