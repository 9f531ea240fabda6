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
import java.util.function.Consumer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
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
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("DatabaseWizardTest");
		if (project.exists()) {
			project.delete(true, null);
		}
		project.create(null);
		project.open(null);
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		IProject previous = helper.getCurrentProject();
		helper.setCurrentProject(project);
		InventoryHelper inventory = helper.getInventoryHelper();
		inventory.addDatabase("sales", SALES);
		ManageDatabaseWizard wizard = new ManageDatabaseWizard();
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		dialog.setBlockOnOpen(false);
		try {
			dialog.open();
			Shell shell = dialog.getShell();

			List<String> refusals = new ArrayList<String>();
			whenOpen(InputDialog.class, input -> {
				List<Text> texts = all(input.getShell(), Text.class);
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

			((Text) field(shell, "Alias:")).setText("accounts");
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
			helper.setCurrentProject(previous);
			project.delete(true, null);
		}
	}

	/** Presses an enabled button, as a user does. */
	private static void press(Control root, String text) {
		Button button = PropertyTabs.find(root, text);
		assertTrue(text + " is disabled", button.isEnabled());
		button.notifyListeners(SWT.Selection, new Event());
	}

	/**
	 * Runs a script on the next dialog of a type that opens, inside the dialog's event loop, and
	 * closes the dialog if the script left it open.
	 */
	private static <T extends Window> void whenOpen(Class<T> type, Consumer<T> script) {
		final Display display = Display.getCurrent();
		display.timerExec(100, new Runnable() {
			int tries = 100;

			public void run() {
				for (Shell shell : display.getShells()) {
					if (type.isInstance(shell.getData())) {
						T window = type.cast(shell.getData());
						try {
							script.accept(window);
						} finally {
							if (window.getShell() != null) {
								window.close();
							}
						}
						return;
					}
				}
				if (--tries > 0) {
					display.timerExec(100, this);
				}
			}
		});
	}

	/** The control after the label with the given text. */
	private static Control field(Control root, String label) {
		for (Label each : all(root, Label.class)) {
			if (label.equals(each.getText())) {
				List<Control> siblings = Arrays.asList(each.getParent().getChildren());
				return siblings.get(siblings.indexOf(each) + 1);
			}
		}
		throw new AssertionError("no field " + label);
	}

	/** The controls of a type under a control, in the order of the widget tree. */
	private static <T extends Control> List<T> all(Control root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof Composite) {
			for (Control child : ((Composite) root).getChildren()) {
				found.addAll(all(child, type));
			}
		}
		return found;
	}
}
