/*
 * Deletes the user selected in a viewer from the SSO service that is the viewer's input, after a
 * yes/no confirmation; the action is disabled while nothing is selected.
 */
package com.soltano.rapid.properties.singlesignon.util;

import com.soltano.rapid.sso.defaultimpl.SoltanoSSOService;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Shell;

public class DeleteUserAction extends Action {

	private Viewer viewer;

	public DeleteUserAction(Viewer viewer) {
		this.viewer = viewer;
		setText(Messages.DeleteUserAction_Title);
	}

	@Override
	public boolean isEnabled() {
		if (viewer.getSelection().isEmpty()) {
			return false;
		}
		return true;
	}

	@Override
	public void run() {
		// The cast assumes a structured viewer; only the first element is used, which for a
		// single-selection list is the whole selection.
		final StructuredSelection selection = (StructuredSelection) viewer.getSelection();
		Object selected = selection.getFirstElement();

		if (selected != null && selected instanceof String) {
			String userToRemove = (String) selected;

			final Object service = viewer.getInput();
			if (service != null && service instanceof SoltanoSSOService) {

				SoltanoSSOService sso = (SoltanoSSOService) service;

				final Shell shell = viewer.getControl().getShell();

				// NLS.bind puts the user name into the message's {0} placeholder.
				String message = Messages.bind(Messages.DeleteUserAction_Dialog_Message, userToRemove);
				if (MessageDialog.openQuestion(shell, Messages.DeleteUserAction_Title, message)) {
					// Proceed with the removal of the user
					sso.deleteUser(userToRemove);
				}
			}
		}
	}

}
