package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.properties.singlesignon.util.Messages;
import com.soltano.rapid.properties.singlesignon.util.SingleSignOnDialog;
import com.soltano.rapid.sso.SSOServiceFactory;
import com.soltano.rapid.sso.defaultimpl.SoltanoSSOService;
import com.soltano.rapid.sso.defaultimpl.SoltanoSSOServiceProvider;

import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

/**
 * The single sign-on users dialog, opened as the Manage button of the property opens it, over the
 * store of the current project: users added, renamed, given a password and deleted through its
 * widgets are saved to sso.dat on OK, and Revert drops a user added since; a save that fails keeps
 * the dialog open.
 */
public class SingleSignOnDialogTest {

	@Test
	public void editedUsersAreSavedOnOkRevertDropsAnUnsavedOneAndAFailedSaveKeepsTheDialogOpen() throws Exception {
		PropertyTabs.openProject("SingleSignOnDialogTest");
		IProject project = PropertyTabs.project;
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		SingleSignOnDialog dialog = null;
		try {
			dialog = open();
			Shell shell = dialog.getShell();
			addUser(shell, "alice");
			addUser(shell, "bob");
			Text name = (Text) Dialogs.field(shell, Messages.SingleSignOnDialog_Label_Username);
			name.setText("carol");
			name.notifyListeners(SWT.FocusOut, new Event());
			((Text) Dialogs.field(shell, Messages.SingleSignOnDialog_Label_Password)).setText("s3cret");
			org.eclipse.swt.widgets.List users = Dialogs.all(shell, org.eclipse.swt.widgets.List.class).get(0);
			users.setSelection(new String[] { "alice" });
			users.notifyListeners(SWT.Selection, new Event());
			answerLater(Messages.DeleteUserAction_Title, null, IDialogConstants.YES_LABEL);
			press(shell, Messages.DeleteUserAction_Title);
			PropertyTabs.find(shell, IDialogConstants.OK_LABEL).notifyListeners(SWT.Selection, new Event());

			assertTrue(project.getFile(SoltanoSSOServiceProvider.DEFAULT_SSO_FILE_NAME).exists());
			SoltanoSSOService saved = (SoltanoSSOService) SSOServiceFactory.getInstance()
					.createSSOService(SoltanoSSOService.ID);
			assertEquals(Arrays.asList("carol"), saved.getUserList());
			assertTrue(saved.validateLogin("carol", "s3cret"));

			dialog = open();
			shell = dialog.getShell();
			addUser(shell, "dave");
			PropertyTabs.find(shell, Messages.SingleSignOnDialog_Button_Revert).notifyListeners(SWT.Selection,
					new Event());
			assertArrayEquals(new String[] { "carol" }, Dialogs.all(shell, org.eclipse.swt.widgets.List.class).get(0).getItems());

			// with no user selected after Revert, a taken name in the name box renames no one
			answerLater(Messages.SingleSignOnDialog_OverwriteDialog_Title, null, IDialogConstants.NO_LABEL);
			Text emptyName = (Text) Dialogs.field(shell, Messages.SingleSignOnDialog_Label_Username);
			emptyName.setText("carol");
			Dialogs.logsNoError(() -> emptyName.notifyListeners(SWT.FocusOut, new Event()));

			setReadOnly(project.getFile(SoltanoSSOServiceProvider.DEFAULT_SSO_FILE_NAME), true);
			PropertyTabs.find(shell, IDialogConstants.OK_LABEL).notifyListeners(SWT.Selection, new Event());
			assertFalse(shell.isDisposed());
		} finally {
			setReadOnly(project.getFile(SoltanoSSOServiceProvider.DEFAULT_SSO_FILE_NAME), false);
			if (dialog != null) {
				dialog.close();
			}
			PropertyTabs.closeProject();
		}
	}

	private static void setReadOnly(IFile file, boolean readOnly) throws Exception {
		ResourceAttributes attributes = file.getResourceAttributes();
		attributes.setReadOnly(readOnly);
		file.setResourceAttributes(attributes);
	}

	/** Opens the dialog as the Manage button does, on a new service, without waiting for it to close. */
	private static SingleSignOnDialog open() throws Exception {
		SoltanoSSOService service = (SoltanoSSOService) SSOServiceFactory.getInstance()
				.createSSOService(SoltanoSSOService.ID);
		SingleSignOnDialog dialog = new SingleSignOnDialog(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), service);
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog;
	}

	/** Presses the dialog's Add User tool item and enters the name in the prompt it opens. */
	private static void addUser(Shell shell, String name) {
		answerLater(Messages.AddUserAction_Title, name, IDialogConstants.OK_LABEL);
		press(shell, Messages.AddUserAction_Title);
	}

	private static void press(Shell shell, String toolItem) {
		for (ToolBar bar : Dialogs.all(shell, ToolBar.class)) {
			for (ToolItem item : bar.getItems()) {
				if (toolItem.equals(item.getText())) {
					item.notifyListeners(SWT.Selection, new Event());
					return;
				}
			}
		}
		throw new AssertionError("no tool item " + toolItem);
	}

	/**
	 * Answers the first dialog with the given title that opens within ten seconds: types the text,
	 * if any, into its first text box and presses the button.
	 */
	private static void answerLater(final String title, final String text, final String button) {
		final Display display = Display.getCurrent();
		display.timerExec(100, new Runnable() {
			int tries = 100;

			public void run() {
				for (Shell shell : display.getShells()) {
					if (title.equals(shell.getText())) {
						if (text != null) {
							Dialogs.all(shell, Text.class).get(0).setText(text);
						}
						PropertyTabs.find(shell, button).notifyListeners(SWT.Selection, new Event());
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
