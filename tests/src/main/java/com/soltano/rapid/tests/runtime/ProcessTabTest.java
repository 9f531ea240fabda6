/*
 * Writes a master document whose only event, on button b1, has no handler, then creates a process
 * "login" with one input and one output, both set to the widget type by command. It shows the
 * process tab for an edit part of that process. The test picks the event in the first combo and
 * binds the input to the Name field and the output to the Go button through each table's part
 * browser. Before Apply, it schedules a Yes answer to the question dialog, then parses
 * interface.uiml to check the handler written. Each Dialogs.whenOpen is scheduled before the call
 * that opens its dialog, since the dialog blocks that call.
 */
package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.dom.uiml.Handler;
import com.soltano.dom.uiml.UIMLDocument;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessInput;
import com.soltano.rapid.RProcessOutput;
import com.soltano.rapid.RType;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.command.CreateInputCommand;
import com.soltano.rapid.command.CreateOutputCommand;
import com.soltano.rapid.command.SetIOTypeCommand;
import com.soltano.rapid.editor.RapidEditor;
import com.soltano.rapid.editpart.RapidEditPartFactory;
import com.soltano.rapid.palette.InputCreationFactory;
import com.soltano.rapid.palette.OutputCreationFactory;
import com.soltano.rapid.properties.process.ProcessPropertySection;
import com.soltano.ui.dialog.partidbrowser.PartIdBrowser;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.Test;

/**
 * The process tab binds a process to an event of the master document that has no handler yet: the
 * event is listed, the widget input and output are bound to parts through the Widget column's part
 * browser, and Apply writes the handler with those bindings to interface.uiml.
 */
public class ProcessTabTest {

	/**
	 * The behavior section holds an event with no handler, which is what makes it eligible on the
	 * tab; the aliases Welcome, Go and Name are the labels the tab and the browser show.
	 */
	private static final String UIML = "<uiml><interface><structure>"
			+ "<part id=\"screen1\" class=\"G:Screen\" alias=\"Welcome\"><part id=\"b1\" class=\"G:Button\" alias=\"Go\"/>"
			+ "<part id=\"t1\" class=\"G:TextField\" alias=\"Name\"/></part></structure><behavior>"
			+ "<event name=\"g:actionperformed\" part-name=\"b1\"/></behavior></interface></uiml>";

	@Test
	public void applyWritesTheHandlerOfAnEventThatHadNone() throws Exception {
		PropertyTabs.openProject("ProcessTabTest");
		IProject project = PropertyTabs.project;
		project.getFile(WorkbenchHelper.MASTER_DOCUMENT).create(new ByteArrayInputStream(UIML.getBytes("UTF-8")), true, null);
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		try {
			// The scripts folder is made before createProcess writes the "login" process into it.
			helper.getScriptsFolder(project).create(true, true, null);
			RProcess process = helper.getECoreHelper().createProcess(project, null, "login");
			RProcessInput input = (RProcessInput) new InputCreationFactory().getNewObject();
			new CreateInputCommand(process, input, new Rectangle(20, 40, -1, -1)).execute();
			RProcessOutput output = (RProcessOutput) new OutputCreationFactory().getNewObject();
			new CreateOutputCommand(process, output, new Rectangle(300, 40, -1, -1)).execute();
			// the IO tab's command: only widget ports are bound on the process tab
			new SetIOTypeCommand(input, null, widget()).execute();
			new SetIOTypeCommand(output, null, widget()).execute();
			// An edit part made for the bare process, with a null context, is enough for the tab
			// to find its process.
			PropertyTabs.show(new RapidEditor(), new RapidEditPartFactory().createEditPart(null, process),
					"com.soltano.rapid.tab.process", ProcessPropertySection.class);

			Combo callers = PropertyTabs.all(Combo.class).get(0);
			// Labels read as the part alias in quotes, then "from screen" and the screen alias in
			// quotes: Go on Welcome gives "\"Go\" from screen \"Welcome\"".
			assertArrayEquals(new String[] { "\"Go\" from screen \"Welcome\"" }, callers.getItems());
			callers.select(0);
			// SWT builds an empty event when null is passed, so this fires the combo's Selection
			// listener as a user's choice would.
			callers.notifyListeners(SWT.Selection, null);
			List<Table> tables = PropertyTabs.all(Table.class);
			// The first table holds the inputs and the second the outputs, one row each here.
			bind(tables.get(0), "Name");
			bind(tables.get(1), "Go");
			// Column 1 of the row shows the chosen part's label once it is bound.
			assertEquals("\"Name\" from screen \"Welcome\"", tables.get(0).getItem(0).getText(1));
			// Apply asks a question in a blocking MessageDialog, so Yes is scheduled before Apply
			// runs.
			Dialogs.whenOpen(MessageDialog.class, question -> PropertyTabs.find(question.getShell(),
					IDialogConstants.YES_LABEL).notifyListeners(SWT.Selection, null));
			assertTrue(PropertyTabs.apply(callers));

			Handler handler = new UIMLDocument(project.getFile(WorkbenchHelper.MASTER_DOCUMENT)).getUIML()
					.getDescendants(Handler.class).get(0);
			// The handler takes the process's name and sits under the event it answers; parameters
			// carry port names bound to part ids: input to t1, output to b1.
			assertEquals("login", handler.getName());
			assertEquals("g:actionperformed", handler.getParent().getName());
			assertEquals(input.getInputName(), handler.getParams().get(0).getValue());
			assertEquals("t1", handler.getParams().get(0).getPartName());
			assertEquals(output.getOutputName(), handler.getReturnValues().get(0).getValue());
			assertEquals("b1", handler.getReturnValues().get(0).getPartName());
		} finally {
			PropertyTabs.closeProject();
		}
	}

	/** A widget type, as the IO tab gives when Widget is chosen there. */
	private static RType widget() {
		// A bare RType set to WIDGET, which is the only kind of port the process tab binds.
		RType type = RapidFactory.eINSTANCE.createRType();
		type.setType(RTypeEnum.WIDGET);
		return type;
	}

	/** Clicks the Widget cell of a table's first row, presses "..." and picks a part by its label. */
	private static void bind(Table table, String label) {
		// a first click selects the row, the next one activates the cell editor
		table.setSelection(0);
		// Column 1 is the Widget cell; the click goes to its centre, for instance x 100 and width
		// 80 give x 140.
		org.eclipse.swt.graphics.Rectangle cell = table.getItem(0).getBounds(1);
		Event click = new Event();
		click.x = cell.x + cell.width / 2;
		click.y = cell.y + cell.height / 2;
		click.button = 1;
		// The row is already selected, so this press activates the cell editor and brings its
		// "..." button up.
		table.notifyListeners(SWT.MouseDown, click);
		// The part browser runs its own event loop when opened, so the script is scheduled before
		// "..." is pressed.
		Dialogs.whenOpen(PartIdBrowser.class, browser -> {
			Tree tree = Dialogs.all(browser.getShell(), Tree.class).get(0);
			// Only the children of the tree's first item are searched, which are the parts under
			// screen1 here.
			for (TreeItem item : tree.getItem(0).getItems()) {
				if (label.equals(item.getText())) {
					PropertyTabs.select(item);
				}
			}
			// Pressing OK ends the browser with the chosen part; whenOpen closes it anyway if it
			// stays open.
			PropertyTabs.find(browser.getShell(), IDialogConstants.OK_LABEL).notifyListeners(SWT.Selection, null);
		});
		// The "..." button belongs to the cell editor activated by the click, so it is searched
		// under the table.
		PropertyTabs.find(table, "...").notifyListeners(SWT.Selection, null);
	}
}
