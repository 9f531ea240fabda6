package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;

import com.soltano.rapid.RPackage;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.editor.RapidEditor;
import com.soltano.rapid.editor.RapidEditorInput;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

/**
 * Opening a behaviour in the registered editor shows the licence refusal and leaves no editor open.
 */
public class LicenceRefusalTest {

	@Test
	public void openingABehaviourIsRefused() throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("LicenceRefusalTest");
		if (project.exists()) {
			project.delete(true, null);
		}
		project.create(null);
		project.open(null);
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try {
			IFile file = project.getFile("a.rproc");
			// The global registry knows the rproc extension through the Rapid contribution.
			Resource resource = new ResourceSetImpl()
					.createResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
			RPackage rPackage = RapidFactory.eINSTANCE.createRPackage();
			rPackage.getProcesses().add(RapidFactory.eINSTANCE.createRProcess());
			resource.getContents().add(rPackage);
			resource.save(null);

			final String[] refusal = { null };
			final Display display = Display.getCurrent();
			display.timerExec(100, new Runnable() {
				int tries = 100;

				public void run() {
					for (Shell shell : display.getShells()) {
						if (shell.getData() instanceof MessageDialog) {
							refusal[0] = shell.getText();
							((MessageDialog) shell.getData()).close();
							return;
						}
					}
					if (--tries > 0) {
						display.timerExec(100, this);
					}
				}
			});
			try {
				page.openEditor(new RapidEditorInput(file), RapidEditor.ID);
			} catch (Exception refused) {
				// Either way the editor must not stay open.
			}
			while (display.readAndDispatch()) {
			}
			assertEquals("Unable To Validate License", refusal[0]);
			assertEquals(0, page.getEditorReferences().length);
		} finally {
			page.closeAllEditors(false);
			project.delete(true, null);
		}
	}
}
