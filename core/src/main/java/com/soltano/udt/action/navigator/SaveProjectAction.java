/*
 * Saves the current project in two steps. First it saves, without prompting, each dirty editor on
 * the navigator's page whose input is a file of that project. Then it saves the project's master
 * UIML document through the document helper.
 */
package com.soltano.udt.action.navigator;

import com.soltano.core.CoreActivator;
import com.soltano.core.navigator.NavigatorView;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.UIMLDocument;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.ResourceUtil;

/**
 * Saves the dirty editors of the current project's files and its master
 * document.
 */
public class SaveProjectAction extends Action {

	/**
	 * Supplies the workbench page and the shell used by run; it must already be placed in a site
	 * when run is called.
	 */
	private final NavigatorView navigator;

	/**
	 * Constructor.
	 * @param navigator The navigator view whose page holds the editors
	 */
	public SaveProjectAction(NavigatorView navigator) {
		super("Save Project", PlatformUI.getWorkbench().getSharedImages()
			.getImageDescriptor(ISharedImages.IMG_ETOOL_SAVE_EDIT));
		this.navigator = navigator;
	}

	@Override
	public void run() {
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		IProject project = helper.getCurrentProject();
		// With no current project, neither editors nor the master document are saved.
		if (project == null) {
			return;
		}
		IWorkbenchPage page = navigator.getSite().getPage();
		for (IEditorPart editor : page.getDirtyEditors()) {
			// The result is null for an input that is not backed by a workspace file, so such
			// editors are skipped.
			IFile file = ResourceUtil.getFile(editor.getEditorInput());
			if (file != null && project.equals(file.getProject())) {
				// Passing false saves the editor without asking the user to confirm.
				page.saveEditor(editor, false);
			}
		}
		// A project without a master document skips this step, but its editors have already been
		// saved.
		UIMLDocument doc = helper.getMasterDocument(project);
		if (doc != null) {
			try {
				helper.getDocHelper().saveDocument(doc, new NullProgressMonitor());
			} catch (ModelException e) {
				// The ModelException is wrapped in an error Status so that ErrorDialog can show
				// its message and cause.
				ErrorDialog.openError(navigator.getSite().getShell(), getText(), null,
					new Status(IStatus.ERROR, CoreActivator.PLUGIN_ID, e.getMessage(), e));
			}
		}
	}
}
