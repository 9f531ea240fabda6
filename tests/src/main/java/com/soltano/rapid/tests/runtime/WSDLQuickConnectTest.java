package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.editor.RapidEditor;
import com.soltano.rapid.properties.invoke.wsdl.InvokeWSDLPropertySection;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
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

	private static final String WSDL = "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\""
			+ " xmlns:soap=\"http://schemas.xmlsoap.org/wsdl/soap/\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\""
			+ " xmlns:tns=\"urn:quotes\" targetNamespace=\"urn:quotes\">"
			+ "<types><xs:schema targetNamespace=\"urn:quotes\" elementFormDefault=\"qualified\">"
			+ "<xs:element name=\"getQuote\"><xs:complexType><xs:sequence>"
			+ "<xs:element name=\"symbol\" type=\"xs:string\"/></xs:sequence></xs:complexType></xs:element>"
			+ "<xs:element name=\"getQuoteResponse\"><xs:complexType><xs:sequence>"
			+ "<xs:element name=\"price\" type=\"xs:double\"/></xs:sequence></xs:complexType></xs:element>"
			+ "<xs:element name=\"ping\"><xs:complexType><xs:sequence/></xs:complexType></xs:element>"
			+ "</xs:schema></types>"
			+ "<message name=\"getQuoteRequest\"><part name=\"parameters\" element=\"tns:getQuote\"/></message>"
			+ "<message name=\"getQuoteResponse\"><part name=\"parameters\" element=\"tns:getQuoteResponse\"/></message>"
			+ "<message name=\"pingRequest\"><part name=\"parameters\" element=\"tns:ping\"/></message>"
			+ "<portType name=\"Quotes\">"
			+ "<operation name=\"getQuote\"><input message=\"tns:getQuoteRequest\"/>"
			+ "<output message=\"tns:getQuoteResponse\"/></operation>"
			+ "<operation name=\"ping\"><input message=\"tns:pingRequest\"/></operation></portType>"
			+ "<binding name=\"QuotesBinding\" type=\"tns:Quotes\">"
			+ "<soap:binding style=\"document\" transport=\"http://schemas.xmlsoap.org/soap/http\"/>"
			+ "<operation name=\"getQuote\"><soap:operation soapAction=\"getQuote\"/>"
			+ "<input><soap:body use=\"literal\"/></input><output><soap:body use=\"literal\"/></output></operation>"
			+ "<operation name=\"ping\"><soap:operation soapAction=\"ping\"/>"
			+ "<input><soap:body use=\"literal\"/></input></operation></binding>"
			+ "<service name=\"QuoteService\"><port name=\"QuotePort\" binding=\"tns:QuotesBinding\">"
			+ "<soap:address location=\"http://127.0.0.1/quotes\"/></port></service></definitions>";

	@Test
	public void validateListsTheOperationsAndFinishAddsTheService() throws Exception {
		byte[] wsdl = WSDL.getBytes(StandardCharsets.UTF_8);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/quotes.wsdl", exchange -> {
			exchange.getResponseHeaders().add("Content-Type", "text/xml");
			exchange.sendResponseHeaders(200, wsdl.length);
			exchange.getResponseBody().write(wsdl);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/quotes.wsdl";
		String silent;
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			silent = "http://127.0.0.1:" + closed.getLocalPort() + "/quotes.wsdl";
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
			PropertyTabs.find(PropertyTabs.shell, "Import").notifyListeners(SWT.Selection, new Event());

			assertEquals(Arrays.asList(Collections.emptyList(), Arrays.asList("getQuote", "ping")), listed);
			assertEquals(Arrays.asList(false, true), finishable);
			assertEquals(Collections.singletonList(url), helper.getInventoryHelper().getServices());
		} finally {
			server.stop(0);
			PropertyTabs.closeProject();
		}
	}
}
