package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltano.core.util.workbench.InventoryHelper;
import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.properties.invoke.database.wizard.ManageDatabaseWizard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

/**
 * The manage-databases wizard, opened as the database tab's Manage button opens it, keeps the
 * database aliases of the current project's inventory: Add refuses an empty or a taken alias,
 * Remove drops the selected database, editing the alias renames it, and Finish hands on the
 * selection.
 */
public class DatabaseWizardTest {

	private static final String SALES = "MySQL ODBC 5.1 Driver://rapid:rapid@localhost:3306/rapid_test";

	@Test
	public void addRemoveAndRenameAliases() throws Exception {
		PropertyTabs.openProject("DatabaseWizardTest");
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		InventoryHelper inventory = helper.getInventoryHelper();
		inventory.addDatabase("sales", SALES);
		ManageDatabaseWizard wizard = new ManageDatabaseWizard();
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.setBlockOnOpen(false);
		try {
			dialog.open();
			Shell shell = dialog.getShell();

			List<String> refusals = new ArrayList<String>();
			Dialogs.whenOpen(InputDialog.class, input -> {
				List<Text> texts = Dialogs.all(input.getShell(), Text.class);
				Button ok = PropertyTabs.find(input.getShell(), IDialogConstants.OK_LABEL);
				for (String alias : new String[] { "", "sales", "orders" }) {
					texts.get(0).setText(alias);
					if (!ok.isEnabled()) {
						refusals.add(texts.get(1).getText());
					}
				}
				press(input.getShell(), IDialogConstants.OK_LABEL);
			});
			press(shell, "Add");
			assertEquals(Arrays.asList("Alias cannot be empty", "Alias already in use"), refusals);
			assertEquals(Arrays.asList("orders", "sales"), new ArrayList<String>(inventory.getDatabases().keySet()));
			// the new database has no details yet
			assertFalse(PropertyTabs.find(shell, IDialogConstants.FINISH_LABEL).isEnabled());

			press(shell, "Remove");
			assertEquals(Collections.singletonMap("sales", SALES), inventory.getDatabases());

			((Text) Dialogs.field(shell, "Alias:")).setText("accounts");
			// the page saves a moment after the last edit
			long end = System.currentTimeMillis() + 5000;
			while (!inventory.getDatabases().containsKey("accounts") && System.currentTimeMillis() < end) {
				if (!Display.getCurrent().readAndDispatch()) {
					Thread.sleep(20);
				}
			}
			assertEquals(Collections.singletonMap("accounts", SALES), inventory.getDatabases());

			press(shell, IDialogConstants.FINISH_LABEL);
			assertEquals("accounts", wizard.getSelectedDatabase());
		} finally {
			if (dialog.getShell() != null) {
				dialog.close();
			}
			PropertyTabs.closeProject();
		}
	}

	/** Presses an enabled button, as a user does. */
	private static void press(Control root, String text) {
		Button button = PropertyTabs.find(root, text);
		assertTrue(text + " is disabled", button.isEnabled());
		button.notifyListeners(SWT.Selection, new Event());
	}
}
