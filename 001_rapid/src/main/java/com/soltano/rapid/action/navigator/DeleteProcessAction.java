package com.soltano.rapid.action.navigator;

import com.soltano.core.navigator.NavigatorAction;
import com.soltano.core.navigator.NavigatorView;
import com.soltano.core.util.workbench.DocHelper;
import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.command.DeleteProcessCommand;
import com.soltano.rapid.editor.RapidEditor;
import com.soltano.rapid.editor.RapidEditorInput;
import com.soltano.rapid.navigator.RapidThumbnail;
import com.soltano.udt.images.UDTImages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;

/**
 * Action used to delete a process (RDL file) from a navigator tree.
 * 
 */
public class DeleteProcessAction extends NavigatorAction {
	
	/**
	 * The display text of this action in a context menu.
	 */
	private static final String TEXT = "Delete";
	
	/**
	 * Action constructor.
	 * @param navigator A reference to the calling navigator view. 
	 */
	public DeleteProcessAction(NavigatorView navigator) {
		super(navigator);
	}
	
	/**
	 * Sets the images and text of this action.
	 */
	protected void init() {		
		super.init();
		ImageDescriptor enabledDescriptor =
			UDTImages.getImageDescriptor("IMG_DELETE_SCREEN");
		ImageDescriptor disabledDescriptor =
			UDTImages.getImageDescriptor("IMG_DELETE_SCREEN_DISABLED");

		setImageDescriptor(enabledDescriptor);
		setDisabledImageDescriptor(disabledDescriptor);
		setText(TEXT);
	}
	
	/**
	 * Enabled when every selected object in the navigator is a RapidThumbnail
	 * @return boolean True if action should be enabled
	 * @see com.soltano.core.navigator.NavigatorAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		List list = getSelectedObjects();
		for (int i = 0; i < list.size(); i++) {
			if (!(list.get(i) instanceof RapidThumbnail))
				return false;
		}
		return true;
	}
	
	/**
	 * This action uses a CommandStack to execute.
	 * Overrides superclass implementation.
	 * @see com.soltano.core.navigator.NavigatorAction#runWithStack()
	 */
	protected void runWithStack() {
		// All selected processes are deleted through one compound command, so a single undo
		// restores all of them.
		CompoundCommand compCommand;
		try {
			WorkbenchHelper helper = WorkbenchHelper.getInstance();
			ECoreHelper eCoreHelper = helper.getECoreHelper();

			List list = getSelectedObjects();
			List delList = new ArrayList();
			compCommand = new CompoundCommand();

			// get command for each process being deleted
			DeleteProcessCommand deleteCommand;
			for (int i = 0; i < list.size(); i++) {
				// The cast relies on calculateEnabled having allowed only RapidThumbnail
				// selections whose model is an IFile.
				IFile file = (IFile) ((RapidThumbnail) list.get(i)).getModel();
				RProcess process = eCoreHelper.getProcessFrom(file);
				deleteCommand = new DeleteProcessCommand(process);
				delList.add(process);
				compCommand.add(deleteCommand);
			}
			
			// The deleted processes are passed in so the command is never executed on the stack of
			// an editor that shows one of them.
			executeExcluding(compCommand, delList);
			
			// indicate that the project folder should be updated
			IProject proj = helper.getCurrentProject();
			// Touching the project makes the navigator refresh its view of the project folder.
			proj.touch(null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the deletion without a CommandStack, executing each command
	 * directly and saving the master document afterwards.
	 * Overrides superclass implementation.
	 * @see com.soltano.core.navigator.NavigatorAction#runWithoutStack()
	 */
	protected void runWithoutStack() {
		// Each command executes as soon as the user confirms, so cancelling on a later process
		// leaves the earlier ones deleted.
		try {
			WorkbenchHelper helper = WorkbenchHelper.getInstance();
			ECoreHelper eCoreHelper = helper.getECoreHelper();

			List list = getSelectedObjects();
			List delList = new ArrayList();
			CompoundCommand compCommand = new CompoundCommand();

			// get command for each process being deleted
			DeleteProcessCommand deleteCommand;
			for (int i = 0; i < list.size(); i++) {
				IFile file = (IFile) ((RapidThumbnail) list.get(i)).getModel();
				RProcess process = eCoreHelper.getProcessFrom(file);
				deleteCommand = new DeleteProcessCommand(process);
				delList.add(process);
				compCommand.add(deleteCommand);
				
				// The user is asked once for each selected process, not once for the whole
				// selection.
				if (queryUser("Saving Unsaved Screens",
					"Any unsaved screens will be saved.  " +
					"Are you sure you want to delete the process?")) {
					deleteCommand.execute();
				} else {
					return; // no undo necessary
				}
			}
			
			// indicate that the project folder should be updated
			IProject proj = helper.getCurrentProject();
			proj.touch(null);
			
			// save the master document
			DocHelper docHelper = helper.getDocHelper();
			// The master document is saved only when every selected process was deleted; a cancel
			// returns before this point.
			UIMLDocument doc = helper.getMasterDocument(proj);
			docHelper.saveDocument(doc, new NullProgressMonitor());
		} catch (CoreException e) {
			e.printStackTrace();
		} catch (ModelException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * A convenience method for executing a command after asking the user
	 * for confirmation.
	 * The command is executed on the command stack of an open editor whose
	 * process is not in the given list if one exists, otherwise the action
	 * is run without a stack.
	 * @param command The command to execute, null is OK
	 * @param list The list containing processes
	 */
	protected void executeExcluding(Command command, List<Object> list) {
		// A null command or one that cannot execute is ignored without asking the user anything.
		if (command == null || !command.canExecute())
			return;
		
		CommandStack stack = getCommandStackExcluding(list);
		
		if (queryUser("Saving Unsaved Screens",
		"Any unsaved screens will be saved.  " +
		"Are you sure you want to delete the behavior?")) {
			if (stack != null) {
				stack.execute(command);
			} else {
				// With no usable stack, the whole deletion is run again without a stack, and the
				// user is asked once more for each process.
				runWithoutStack();
			}
		} else {
			return; // no undo necessary
		}
		
	}
	
	/**
	 * Utility method for finding the command stack associated with an
	 * editor whose processes are not in this list of processes.
	 * Can be used for running a command with a CommandStack.
	 * @param list The list containing processes
	 * @return A command stack for an open editor that is not in the list
	 * <br>null If no stack can be found
	 */
	protected CommandStack getCommandStackExcluding(List<Object> list) {
		IEditorPart editor;
		RProcess process;
		CommandStack stack = null;
		IEditorReference[] refs = getWorkbenchPart().getSite().getPage().
			getEditorReferences();
			
		// Every open editor is checked and the last one that qualifies wins, so the stack that is
		// returned depends on the editor order.
		for (int i = 0; i < refs.length; i++) {
			editor = refs[i].getEditor(false);
			// only consider Rapid editors
			if (editor instanceof RapidEditor) {
				process = WorkbenchHelper.getInstance().getECoreHelper().
					getProcessFrom(((RapidEditorInput) editor.
					getEditorInput()).getFile());
				// An editor whose file maps to no process still counts as outside the list, so its
				// stack can be used.
				if (process == null || !list.contains(process)) {
					stack = (CommandStack) editor.getAdapter(
						CommandStack.class);
				}
			}
		}
		return stack;
	}
	
}
