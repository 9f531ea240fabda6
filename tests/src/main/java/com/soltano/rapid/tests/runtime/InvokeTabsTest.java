/*
 * Drives each invoke activity's property tab as a user would and checks what Apply writes.
 * PropertyTabs finds the activity's edit part, shows its tab in a new RapidEditor, and returns the
 * tab's widgets by type. The test fills them by their rank, calls PropertyTabs.apply, and reads
 * the RInvoke model and its containing RProcess back. Each test runs between openProject and
 * closeProject, in a project named after the class. Where a value must be rejected, apply is first
 * asserted false with a bad value, then true after a good value is set on the same widget.
 */
package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RConnectionDefinition;
import com.soltano.rapid.RIOInvocation;
import com.soltano.rapid.RInvoke;
import com.soltano.rapid.RLiteral;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RProcessOutput;
import com.soltano.rapid.RRSSConnectionInformation;
import com.soltano.rapid.RTypeEnum;
import com.soltano.rapid.RUIMLConnectionInformation;
import com.soltano.rapid.RWSConnectionInformation;
import com.soltano.rapid.editor.RapidEditor;
import com.soltano.rapid.properties.invoke.database.DatabasePropertySection;
import com.soltano.rapid.properties.invoke.rss.InvokeRSSPropertySection;
import com.soltano.rapid.properties.invoke.ui.UIInvokePropertySection;
import com.soltano.rapid.properties.invoke.wsdl.InvokeWSDLPropertySection;
import com.soltano.rapid.properties.rliteral.RLiteralPropertySection;
import com.soltano.rapid.properties.uiml.UIMLPropertySection;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;

import org.eclipse.gef.EditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The Apply of each invoke activity's property tab writes what the user set on the tab into the
 * invoke and its process, and stays disabled while the value set is not valid.
 */
public class InvokeTabsTest {

	// Left out: the CSV and process invoke tabs, which need the opened editor's process (RapidEditor.getModel()).

	private static final String TAB = "com.soltano.rapid.tab.";

	/**
	 * A screen "screen1" holding one button "b1". Only the widget property test writes it as the
	 * master document, and its tree choices and expected screen id come from here.
	 */
	private static final String UIML = "<uiml><interface><structure>"
			+ "<part id=\"screen1\" class=\"G:Screen\"><part id=\"b1\" class=\"G:Button\"/></part>"
			+ "</structure></interface></uiml>";

	@Before
	public void openProject() throws Exception {
		PropertyTabs.openProject("InvokeTabsTest");
	}

	@After
	public void closeProject() throws Exception {
		PropertyTabs.closeProject();
	}

	@Test
	public void theDatabaseTabSetsTheAliasAndTheQuery() {
		// The string is an activity type, from the same set of names PaletteTest expects from the
		// palette.
		EditPart part = PropertyTabs.activity("db_invoke");
		PropertyTabs.show(new RapidEditor(), part, TAB + "database", DatabasePropertySection.class);
		// On the database tab, the first Text is the alias and the second is the query.
		text(0).setText("orders");
		text(1).setText("SELECT * FROM orders");
		assertTrue(PropertyTabs.apply(text(1)));

		RInvoke invoke = (RInvoke) part.getModel();
		assertEquals("orders", invoke.getAlias());
		assertEquals("SELECT * FROM orders", invoke.getOperation());
		// Apply must also register the target with the process, not just point the invoke at it.
		assertTrue(process(invoke).getConnectionDefinitions().contains(invoke.getTarget()));
	}

	@Test
	public void theRSSTabSetsAWellFormedFeedURLOnly() {
		EditPart part = PropertyTabs.activity("rss_invoke");
		PropertyTabs.show(new RapidEditor(), part, TAB + "rss", InvokeRSSPropertySection.class);
		Text url = text(1);
		url.setText("no feed");
		// "no feed" is not a well-formed URL, so Apply has to be refused.
		assertFalse(PropertyTabs.apply(url));
		url.setText("http://localhost/news.rss");
		assertTrue(PropertyTabs.apply(url));

		RInvoke invoke = (RInvoke) part.getModel();
		// The RSS target is a connection definition carrying RSS connection information, shared
		// with the process through its connection definitions.
		RConnectionDefinition feed = (RConnectionDefinition) invoke.getTarget();
		RRSSConnectionInformation information = (RRSSConnectionInformation) feed.getConnectionInformation();
		assertEquals("http://localhost/news.rss", information.getUrl());
		assertTrue(process(invoke).getConnectionDefinitions().contains(feed));
	}

	@Test
	public void theUIPropertyTabSetsTheWidgetPropertyASetWrites() {
		EditPart part = PropertyTabs.activity("set_ui_property_invoke");
		PropertyTabs.show(new RapidEditor(), part, TAB + "uiproperty", UIInvokePropertySection.class);
		choose(PropertyTabs.all(Combo.class).get(0), "G:Button");
		// The combos are looked up again after the first choice, so any combo the tab rebuilds on
		// the class selection is found afresh.
		choose(PropertyTabs.all(Combo.class).get(1), "g:content");
		text(1).setText("the label of the button");
		assertTrue(PropertyTabs.apply(text(1)));

		RInvoke invoke = (RInvoke) part.getModel();
		assertEquals("g:content", invoke.getOperation());
		// Here the target is an IO invocation wrapping a process output: the widget class lands in
		// the output type's meta-class, and the second Text becomes its description.
		RProcessOutput output = (RProcessOutput) ((RIOInvocation) invoke.getTarget()).getTarget();
		assertEquals("G:Button", output.getType().getMetaClass());
		assertEquals("the label of the button", output.getDescription());
		assertTrue(process(invoke).getActivityOutputs().contains(output));
	}

	@Test
	public void theWidgetPropertyTabSetsTheWidgetPropertyAGetReads() throws Exception {
		// The master document has to exist before the tab is shown, so that its trees can list the
		// parts; create's true forces the write.
		PropertyTabs.project.getFile(WorkbenchHelper.MASTER_DOCUMENT)
				.create(new ByteArrayInputStream(UIML.getBytes("UTF-8")), true, null);
		EditPart part = PropertyTabs.activity("get_property_invoke");
		PropertyTabs.show(new RapidEditor(), part, TAB + "widgetproperty", UIMLPropertySection.class);
		// The first tree lists parts and the second lists properties: picking b1 then Label is
		// expected to give the operation "b1.g:content", which is part id, a dot, then the
		// property's name.
		PropertyTabs.select(PropertyTabs.item(PropertyTabs.all(Tree.class).get(0), "b1"));
		PropertyTabs.select(PropertyTabs.item(PropertyTabs.all(Tree.class).get(1), "Label"));
		assertTrue(PropertyTabs.apply(PropertyTabs.all(Tree.class).get(1)));

		RInvoke invoke = (RInvoke) part.getModel();
		assertEquals("b1.g:content", invoke.getOperation());
		RConnectionDefinition screen = (RConnectionDefinition) invoke.getTarget();
		// The target refers to the screen holding the button, "screen1", not to the button itself.
		assertEquals("screen1", ((RUIMLConnectionInformation) screen.getConnectionInformation()).getScreenID());
		assertTrue(process(invoke).getConnectionDefinitions().contains(screen));
	}

	@Test
	public void theLiteralTabSetsAValueOfItsTypeOnly() {
		EditPart part = PropertyTabs.activity("literal_invoke");
		PropertyTabs.show(new RapidEditor(), part, TAB + "literal", RLiteralPropertySection.class);
		// The type is chosen first so the value is checked as a Number; "seven" then fails.
		choose(PropertyTabs.all(Combo.class).get(0), "Number");
		Text value = text(1);
		value.setText("seven");
		assertFalse(PropertyTabs.apply(value));
		value.setText("007");
		// "007" is accepted and stored as "7", so the tab normalises the number it writes.
		assertTrue(PropertyTabs.apply(value));

		RInvoke invoke = (RInvoke) part.getModel();
		RLiteral literal = (RLiteral) invoke.getTarget();
		assertEquals("7", literal.getValue());
		assertEquals(RTypeEnum.NUMBER, literal.getType().getType());
		assertTrue(process(invoke).getLiterals().contains(literal));
	}

	@Test
	public void theWebServiceTabSetsTheServiceAndTheOperation() throws Exception {
		// The tab lists services from the inventory, so the served WSDL is added to it before the
		// tab is shown.
		HttpServer server = WsdlService.serve();
		try {
			String url = WsdlService.url(server);
			WorkbenchHelper.getInstance().getInventoryHelper().addService(url);
			EditPart part = PropertyTabs.activity("wsdl_invoke");
			PropertyTabs.show(new RapidEditor(), part, TAB + "wsdl", InvokeWSDLPropertySection.class);
			choose(PropertyTabs.all(List.class).get(0), "echo.wsdl");
			choose(PropertyTabs.all(List.class).get(1), "ping");
			assertTrue(PropertyTabs.apply(PropertyTabs.all(List.class).get(1)));

			RInvoke invoke = (RInvoke) part.getModel();
			assertEquals("ping", invoke.getOperation());
			RConnectionDefinition service = (RConnectionDefinition) invoke.getTarget();
			assertEquals(url, ((RWSConnectionInformation) service.getConnectionInformation()).getWSDLurl());
			assertTrue(process(invoke).getConnectionDefinitions().contains(service));
		} finally {
			// In finally, so a failed assertion still frees the server; 0 means no delay before
			// stopping.
			server.stop(0);
		}
	}

	/** The text field of the given rank on the tab shown. */
	private static Text text(int index) {
		// The rank counts only Text widgets, in widget-tree order; an index past the last one
		// throws IndexOutOfBoundsException.
		return PropertyTabs.all(Text.class).get(index);
	}

	private static RProcess process(RInvoke invoke) {
		// The invoke's EMF container is taken as its process; a ClassCastException follows if it
		// sits under anything else.
		return (RProcess) invoke.eContainer();
	}

	/** Chooses an item of a combo, as a user does. */
	private static void choose(Combo combo, String item) {
		// indexOf gives -1 for a missing item, and Combo.select ignores an out-of-range index, so
		// a wrong name leaves the old choice.
		combo.select(combo.indexOf(item));
		// select alone sends no Selection event, so the tab's listener is fired by hand, as a
		// user's choice would fire it.
		combo.notifyListeners(SWT.Selection, new Event());
	}

	/** Chooses an item of a list, as a user does. */
	private static void choose(List list, String item) {
		// As with Combo: a missing item gives -1, the selection stays as it was, and the listener
		// is then fired by hand.
		list.select(list.indexOf(item));
		list.notifyListeners(SWT.Selection, new Event());
	}
}
