/*
 * Drives the WSDL quick connect wizard end to end. It serves a description on a loopback port,
 * derives a second URL where nothing listens, opens the WSDL tab of an invoke activity in a fresh
 * project and presses Import. A handler registered for the wizard dialog types each URL into the
 * first text field and presses Validate. After each URL it records the listed operation names and
 * whether Finish is enabled, and after both URLs it presses Finish. The assertions then check both
 * records and the project's service list, and the finally block stops the server and closes the
 * project whatever the outcome.
 */
package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.editor.RapidEditor;
import com.soltano.rapid.properties.invoke.wsdl.InvokeWSDLPropertySection;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/**
 * The WSDL quick connect wizard, opened by the Import button of a WSDL invoke's tab: Validate lists
 * the operations of a WSDL that answers and none for a URL that does not, and Finish adds the URL
 * to the service library of the current project.
 */
public class WSDLQuickConnectTest {

	@Test
	public void validateListsTheOperationsAndFinishAddsTheService() throws Exception {
		HttpServer server = WsdlService.serve();
		String url = WsdlService.url(server);
		String silent;
		// Binding port 0 lets the system pick a free port, and the socket is closed when the block
		// ends, so the URL built from it points at a port with no listener.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			silent = "http://127.0.0.1:" + closed.getLocalPort() + "/echo.wsdl";
		}
		PropertyTabs.openProject("WSDLQuickConnectTest");
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		try {
			PropertyTabs.show(new RapidEditor(), PropertyTabs.activity("wsdl_invoke"), "com.soltano.rapid.tab.wsdl",
					InvokeWSDLPropertySection.class);
			List<List<String>> listed = new ArrayList<List<String>>();
			List<Boolean> finishable = new ArrayList<Boolean>();
			Dialogs.whenOpen(WizardDialog.class, dialog -> {
				Shell shell = dialog.getShell();
				Button validate = PropertyTabs.find(shell, "Validate");
				Button finish = PropertyTabs.find(shell, IDialogConstants.FINISH_LABEL);
				// The silent URL is tried first so that the served one is the last value validated
				// when Finish is pressed, which is why the service list is expected to hold only
				// url.
				for (String each : new String[] { silent, url }) {
					Dialogs.all(validate.getParent(), Text.class).get(0).setText(each);
					validate.notifyListeners(SWT.Selection, new Event());
					List<String> operations = new ArrayList<String>();
					for (TableItem item : Dialogs.all(shell, Table.class).get(0).getItems()) {
						operations.add(item.getText(0));
					}
					listed.add(operations);
					finishable.add(finish.isEnabled());
				}
				finish.notifyListeners(SWT.Selection, new Event());
			});
			// The lists are read right after this click, so the handler above must have run to
			// completion by the time it returns.
			PropertyTabs.find(PropertyTabs.shell, "Import").notifyListeners(SWT.Selection, new Event());

			// Expected: no operations for the silent URL, then echo and ping for the served one,
			// with Finish disabled and then enabled to match.
			assertEquals(Arrays.asList(Collections.emptyList(), Arrays.asList("echo", "ping")), listed);
			assertEquals(Arrays.asList(false, true), finishable);
			assertEquals(Collections.singletonList(url), helper.getInventoryHelper().getServices());
		} finally {
			server.stop(0);
			PropertyTabs.closeProject();
		}
	}
}
