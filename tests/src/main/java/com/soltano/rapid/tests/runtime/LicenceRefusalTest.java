package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;

import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.uiml.Part;
import com.soltano.rapid.action.OpenRapidAction;
import com.soltano.udt.job.CreateProjectJob;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ILogListener;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

/**
 * OpenRapidAction, run from the interface editor on a selected UIML part, creates the part's
 * behaviour; opening it shows the licence refusal and leaves no editor open, with no error logged
 * meanwhile. Proxies stand for the interface editor, which only hands its page on.
 */
public class LicenceRefusalTest {

	@Test
	public void openingThePartsBehaviourIsRefused() throws Exception {
		IProject old = ResourcesPlugin.getWorkspace().getRoot().getProject("LicenceRefusalTest");
		if (old.exists()) {
			old.delete(true, null);
		}
		CreateProjectJob job = new CreateProjectJob("LicenceRefusalTest");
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
			final IWorkbenchPage editorPage = page;
			final IEditorSite site = (IEditorSite) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { IEditorSite.class }, (proxy, method, args) -> editorPage);
			IEditorPart interfaceEditor = (IEditorPart) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class<?>[] { IEditorPart.class }, (proxy, method, args) -> site);
			OpenRapidAction action = new OpenRapidAction();
			action.setActiveEditor(null, interfaceEditor);
			action.selectionChanged(null, new StructuredSelection(editPart));
			final List<IStatus> errors = new ArrayList<IStatus>();
			ILogListener listener = (status, plugin) -> {
				if (status.getSeverity() == IStatus.ERROR) {
					errors.add(status);
				}
			};
			Platform.addLogListener(listener);
			try {
				action.run(null);
				while (display.readAndDispatch()) {
				}
			} finally {
				Platform.removeLogListener(listener);
			}

			IFile script = helper.getScriptsFolder(project).getFile(screen.getHandle() + ".rproc");
			ECoreHelper eCoreHelper = helper.getECoreHelper();
			assertEquals(OpenRapidAction.DEFAULT_PROCESS_NAME, eCoreHelper.getProcessFrom(script).getActivityName());
			assertEquals("Unable To Validate License", refusal[0]);
			assertEquals(0, page.getEditorReferences().length);
			assertEquals("", errors.isEmpty() ? "" : errors.get(0).getMessage());
		} finally {
			page.closeAllEditors(false);
			project.delete(true, null);
		}
	}
}
