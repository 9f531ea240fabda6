package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.uiml.Part;
import com.soltano.rapid.action.OpenRapidAction;
import com.soltano.udt.job.CreateProjectJob;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

/**
 * OpenRapidAction, run from the interface editor on a selected UIML part, creates the part's
 * behaviour; opening it shows the licence refusal and leaves no editor open, with no error logged
 * meanwhile, nor when its script is deleted afterwards. Proxies stand for the interface editor,
 * which only hands its page on.
 */
public class LicenceRefusalTest {

	@Test
	public void openingThePartsBehaviourIsRefused() throws Exception {
		// A project left by an earlier run is removed first, so CreateProjectJob can make the
		// project under the same name again.
		IProject old = ResourcesPlugin.getWorkspace().getRoot().getProject("LicenceRefusalTest");
		if (old.exists()) {
			old.delete(true, null);
		}
		CreateProjectJob job = new CreateProjectJob("LicenceRefusalTest");
		// Running the job through the workspace makes it one workspace operation, and the project
		// is read from the job only after it has returned.
		ResourcesPlugin.getWorkspace().run(job, null);
		IProject project = job.getProject();
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		helper.setCurrentProject(project);
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		try {
			// the interface editor's part: a selected edit part whose model is a UIML part
			final Part screen = helper.getDocHelper().getScreenParts(helper.getMasterDocument(project)).get(0);
			AbstractGraphicalEditPart editPart = new AbstractGraphicalEditPart() {
				protected org.eclipse.draw2d.IFigure createFigure() {
					return null;
				}

				protected void createEditPolicies() {
				}
			};
			editPart.setModel(screen);

			// A one-element array lets the lambda record the dialog title. It stays null if no
			// MessageDialog opens, which then fails the title assertion.
			final String[] refusal = { null };
			Dialogs.whenOpen(MessageDialog.class, dialog -> refusal[0] = dialog.getShell().getText());
			final IWorkbenchPage editorPage = page;
			// Every method of the site proxy returns the page, and every method of the editor
			// proxy returns the site. The action therefore gets the page only by asking the editor
			// for its site and the site for its page. Any other call returns an object of the
			// wrong type.
			final IEditorSite site = (IEditorSite) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { IEditorSite.class }, (proxy, method, args) -> editorPage);
			IEditorPart interfaceEditor = (IEditorPart) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { IEditorPart.class }, (proxy, method, args) -> site);
			OpenRapidAction action = new OpenRapidAction();
			action.setActiveEditor(null, interfaceEditor);
			action.selectionChanged(null, new StructuredSelection(editPart));
			Dialogs.logsNoError(() -> action.run(null));

			IFile script = helper.getScriptsFolder(project).getFile(screen.getHandle() + ".rproc");
			ECoreHelper eCoreHelper = helper.getECoreHelper();
			assertEquals(OpenRapidAction.DEFAULT_PROCESS_NAME, eCoreHelper.getProcessFrom(script).getActivityName());
			assertEquals("Unable To Validate License", refusal[0]);
			assertEquals(0, page.getEditorReferences().length);
			// the closed editor no longer answers its file's deletion
			Dialogs.logsNoError(() -> helper.delete(script));
			assertFalse(script.exists());
		} finally {
			// This is in finally so that a failing assertion still closes editors, without saving,
			// and removes the project.
			page.closeAllEditors(false);
			project.delete(true, null);
		}
	}
}
