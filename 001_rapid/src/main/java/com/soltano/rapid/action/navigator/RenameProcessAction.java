package com.soltano.rapid.action.navigator;

import com.soltano.core.navigator.NavigatorAction;
import com.soltano.core.navigator.NavigatorView;
import com.soltano.core.util.validator.ProcessNameValidator;
import com.soltano.core.util.workbench.DocHelper;
import com.soltano.core.util.workbench.ECoreHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.exception.ModelException;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.command.SetProcessNameCommand;
import com.soltano.rapid.navigator.RapidThumbnail;
import com.soltano.udt.images.UDTImages;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * The action that is triggered in order to rename a process.  
 * 
 */
public class RenameProcessAction extends NavigatorAction {
	
	/**
	 * Title to display on the dialog.
	 */
	private static final String DIALOG_TITLE = "Enter a New Name";
	
	/**
	 * Text to display on the dialog.
	 */
	private static final String DIALOG_TEXT =
		"Please enter a new name for this screen.";
	
	/**
	 * Create a new instance of this action.
	 * @param navigator A reference to the calling navigator object
	 */
	public RenameProcessAction(NavigatorView navigator) {
		super(navigator);
	}	
	
	/**
	 * Overrides superclass implementation to add image/text
	 * to this action.
	 * @see com.soltano.core.navigator.NavigatorAction#init()
	 */
	protected void init() {
		setImageDescriptor(UDTImages.
			getImageDescriptor("IMG_RENAME"));
		setText("Rename");
	}
	
	/**
	 * The action is only enabled when every selected object in the
	 * navigator is a RapidThumbnail.
	 * Overrides superclass implementation.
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
	
	/* (non-Javadoc)
	 * @see com.soltano.core.navigator.NavigatorAction#runWithStack()
	 */
	protected void runWithStack() {
		CompoundCommand compCommand;
		try {
			// One dialog is shown for each selected process, and every accepted name goes into a
			// single compound command.
			List list = getSelectedObjects();
			compCommand = new CompoundCommand();
			
			WorkbenchHelper helper = WorkbenchHelper.getInstance();
			ECoreHelper eCoreHelper = helper.getECoreHelper();
			IProject project = helper.getCurrentProject();
			String name;
			RProcess process;
			
			SetProcessNameCommand command;
			
			// get commands for each process being renamed
			for (int i = 0; i < list.size(); i++) {
				process = eCoreHelper.getProcessFrom(
					(IFile) ((RapidThumbnail) list.get(i)).getModel());
									
				// find out what to rename the process
				name = process.getActivityName();
				Shell shell = Display.getCurrent().getActiveShell();
				ProcessNameValidator validator = new ProcessNameValidator(
					process);
				// allow user to modify name
				InputDialog d = new InputDialog(shell,
					DIALOG_TITLE, 
					DIALOG_TEXT, name, validator);
				
				int result = d.open();
				// Any dialog result other than CANCEL, such as the window being closed, is treated
				// as accepting the value in the field.
				if (result != Window.CANCEL) {
					name = d.getValue();
					command = new SetProcessNameCommand(process, name);
					compCommand.add(command);
				}
			}
			
			// The confirmation is asked even when every dialog was cancelled and the compound
			// command is empty.
			if (queryUser("Saving Unsaved Screens",
				"Any unsaved screens will be saved.  " +
				"Are you sure you want to rename the process?")) {
				execute(compCommand);
				
				// indicate that the project folder should be updated
				project.touch(null);
			} else {
				return; // no undo necessary
			}
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs the renaming without a CommandStack and saves the master
	 * document afterwards.
	 * Overrides superclass implementation.
	 * @see com.soltano.core.navigator.NavigatorAction#runWithoutStack()
	 */
	protected void runWithoutStack() {
		// Uses the same per-process dialog flow as runWithStack, but executes the commands
		// directly and saves the master document, with no undo.
		List list = getSelectedObjects();
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		ECoreHelper eCoreHelper = helper.getECoreHelper();
		CompoundCommand compCommand = new CompoundCommand();
		RProcess process;
		String name;
		SetProcessNameCommand command;

		// get commands for each process being renamed
		for (int i = 0; i < list.size(); i++) {
			process = eCoreHelper.getProcessFrom(
				(IFile) ((RapidThumbnail) list.get(i)).getModel());
			name = process.getActivityName();
			Shell shell = Display.getCurrent().getActiveShell();
			ProcessNameValidator validator = new ProcessNameValidator(
					process);
			
			InputDialog d = new InputDialog(shell,
				DIALOG_TITLE, 
				DIALOG_TEXT, name, validator);
			int result = d.open();
			if (result != Window.CANCEL) {
				name = d.getValue();
				command = new SetProcessNameCommand(process, name);
				compCommand.add(command);
			}
		}
		
		if (queryUser("Saving Unsaved Screens",
			"Any unsaved screens will be saved.  " +
			"Are you sure you want to rename the process?")) {
			// Executed directly, so the renames bypass any command stack and cannot be undone.
			compCommand.execute();
			
			// save the master document
			try {
				DocHelper docHelper = helper.getDocHelper();
				UIMLDocument doc = helper.getMasterDocument(
					helper.getCurrentProject());
				docHelper.saveDocument(doc, new NullProgressMonitor());
			} catch (ModelException e) {
				e.printStackTrace();
			}
		} else {
			return; // no undo necessary
		}
	}	
}
