/*
 * Creates a user in the SSO service shown by a viewer: run reads the viewer input, takes its user
 * list, and opens an input dialog whose validator checks each typed name against that list;
 * createUser runs only on OK. The action refreshes nothing itself, since SSOUserContentProvider
 * refreshes and selects on the service's userCreated event.
 */
package com.soltano.rapid.properties.singlesignon.util;

import com.soltano.rapid.sso.defaultimpl.SoltanoSSOService;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Toolbar and context-menu action that prompts for a new user name and creates it in the service
 * the viewer shows; it does nothing unless the viewer input is a SoltanoSSOService.
 */
public class AddUserAction extends Action {
	
	private Viewer viewer;
	
	public AddUserAction(Viewer viewer) {
		this.viewer = viewer;
		setText(Messages.AddUserAction_Title);
	}
	
	@Override
	public void run() {
		final Object service = viewer.getInput();
		if(service != null && service instanceof SoltanoSSOService){			
			final SoltanoSSOService sso = (SoltanoSSOService) service;
			final Shell shell = viewer.getControl().getShell();
			
			// Taken once before the dialog opens, so names are checked against the users that
			// existed at that moment.
			List<String> userList = sso.getUserList();
			
			InputDialog dialog = new InputDialog(shell,
					Messages.AddUserAction_Title,
					Messages.AddUserAction_Dialog_Message,
					Messages.AddUserAction_Dialog_DefaultText,
					new AddUserInputValidator(userList));
			if(dialog.open() == Window.OK) {
				sso.createUser(dialog.getValue());
			}			
		}
	}

	/**
	 * isValid returns null to accept a name and a message to reject it, which the input dialog
	 * shows while keeping OK disabled; contains uses equals, so "Anna" and "anna" count as
	 * different names.
	 */
	private static class AddUserInputValidator implements IInputValidator {
		
		private List<String> userList;
		
		public AddUserInputValidator(List<String> userList) {
			this.userList = userList;
		}
		
		@Override
		public String isValid(String username) {
			if(username.length() < 1) {
				return Messages.AddUserAction_Validation_UsernameTooShort;
			} else if (userList.contains(username)) {
				return Messages.AddUserAction_Validation_UsernameInUse;
			}
			
			return null;
		}		
	}	
}
