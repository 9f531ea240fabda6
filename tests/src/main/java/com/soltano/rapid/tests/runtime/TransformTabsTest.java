/*
 * Shows the property tab of a new map, mask or merge activity in a shell through PropertyTabs and
 * drives its trees as a user would, then checks what the model records. One project stays current
 * for the whole class. Inputs are fed by connecting a CSV invoke whose outbound schema comes from
 * one of the inline XSD strings. Each test disposes its shell in finally.
 */
package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;

import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RAdd;
import com.soltano.rapid.RDelete;
import com.soltano.rapid.RMask;
import com.soltano.rapid.RMerge;
import com.soltano.rapid.RProcess;
import com.soltano.rapid.RTransform;
import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.command.CreateConnectionCommand;
import com.soltano.rapid.editor.RapidEditor;
import com.soltano.rapid.manifest.entry.RapidManifestEntry;
import com.soltano.rapid.properties.map.MapPropertySection;
import com.soltano.rapid.properties.mask.MaskPropertySection;
import com.soltano.rapid.util.xsd.XSDHelper;
import com.soltano.rapid.util.xsd.XSDManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tabs of the transforms that work on the fields of their inputs' schemas: map, mask and the
 * merge's mapping.
 */
public class TransformTabsTest {

	/**
	 * Holds name, age and city under people_1 and its repeating row; the tests expect people_1.age
	 * as the mask path for age and people_1.row.city as the merge path for city.
	 */
	private static final String PEOPLE = "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
			+ "<xs:element name=\"people_1\"><xs:element name=\"row\" maxOccurs=\"unbounded\">"
			+ "<xs:element name=\"name\" type=\"xs:string\"/><xs:element name=\"age\" type=\"xs:string\"/>"
			+ "<xs:element name=\"city\" type=\"xs:string\"/></xs:element></xs:element></xs:schema>";

	/**
	 * Nests title and link under news, rss and channel, so link's path is news.rss.channel.link.
	 */
	private static final String NEWS = "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
			+ "<xs:element name=\"news\"><xs:element name=\"rss\"><xs:element name=\"channel\">"
			+ "<xs:element name=\"title\" type=\"xs:string\"/><xs:element name=\"link\" type=\"xs:string\"/>"
			+ "</xs:element></xs:element></xs:element></xs:schema>";

	@BeforeClass
	public static void openProject() throws Exception {
		PropertyTabs.openProject("TransformTabsTest");
	}

	@AfterClass
	public static void closeProject() throws Exception {
		PropertyTabs.closeProject();
	}

	@Test
	public void aMapNotConnectedYetShowsItsTabWithEmptyTrees() {
		try {
			PropertyTabs.show(new RapidEditor(), PropertyTabs.activity("map"), "com.soltano.rapid.tab.map",
					MapPropertySection.class);
			// Nothing is fed into the map, so each visible tree on the tab must have no items.
			for (Tree tree : PropertyTabs.all(Tree.class)) {
				assertEquals(0, tree.getItemCount());
			}
		} finally {
			PropertyTabs.shell.dispose();
		}
	}

	@Test
	public void untickingAFieldMasksItByItsPath() throws Exception {
		EditPart part = PropertyTabs.activity("mask");
		RMask mask = (RMask) part.getModel();
		feed(mask, 0, PEOPLE);
		try {
			PropertyTabs.show(new RapidEditor(), part, "com.soltano.rapid.tab.mask", MaskPropertySection.class);
			TreeItem age = PropertyTabs.item(PropertyTabs.all(Tree.class).get(0), "age");
			// Setting the check state fires no event, so a Selection event with detail CHECK is
			// sent by hand, as a click on the box would send it.
			age.setChecked(false);
			Event event = new Event();
			event.item = age;
			event.detail = SWT.CHECK;
			age.getParent().notifyListeners(SWT.Selection, event);

			assertEquals(1, mask.getDeletes().size());
			assertEquals("people_1.age", ((RDelete) mask.getDeletes().get(0)).getFromPath());
		} finally {
			PropertyTabs.shell.dispose();
		}
	}

	@Test
	public void mappingAFieldOntoAnotherJoinsThemUnderTheJoinedName() throws Exception {
		EditPart part = PropertyTabs.activity("merge");
		RMerge merge = (RMerge) part.getModel();
		feed(merge, 0, PEOPLE);
		feed(merge, 1, NEWS);
		try {
			PropertyTabs.show(new RapidEditor(), part, "com.soltano.rapid.tab.mapping",
					com.soltano.rapid.properties.merge.MapPropertySection.class);
			List<Tree> trees = PropertyTabs.all(Tree.class);
			TreeItem city = PropertyTabs.item(trees.get(0), "city");
			TreeItem link = PropertyTabs.item(trees.get(1), "link");
			trees.get(0).setSelection(city);
			trees.get(1).setSelection(link);
			// Both trees hold their selection before the Selection event is sent to the second
			// tree, as a user picks the source before the target.
			trees.get(1).notifyListeners(SWT.Selection, new Event());

			List<String> paths = new ArrayList<String>();
			for (RTransform transform : merge.getAdds()) {
				paths.add(((RAdd) transform).getFromPath() + " -> " + ((RAdd) transform).getToPath());
			}
			// Both fields map onto one target named from both field names joined by an underscore
			// under the first input's row: city and link give people_1.row.city_link.
			assertEquals("[people_1.row.city -> people_1.row.city_link, news.rss.channel.link -> people_1.row.city_link]",
					paths.toString());
		} finally {
			PropertyTabs.shell.dispose();
		}
	}

	/** Connects a new CSV invoke whose output has the given schema to an input of an activity. */
	private static void feed(RAbstractActivity activity, int input, String schema) throws Exception {
		// The CSV invoke joins the activity's own process, so the activity must already belong to
		// an RProcess, as PropertyTabs.activity makes it.
		RAbstractActivity csv = (RAbstractActivity) ((RapidManifestEntry) RapidPlugin.getDefault().getManifest()
				.getEntryByActivityType("csv_invoke")).getFactory().getNewObject();
		((RProcess) activity.eContainer()).getActivities().add(csv);
		XSDManager.getInstance().setOutboundXSD(csv, XSDHelper.getInstance().createDocument(schema));
		// The command runs at once, outside any command stack, joining the CSV's first output to
		// the chosen input, 0 or 1 for the merge.
		new CreateConnectionCommand(csv.getActivityOutputs().get(0), activity.getActivityInputs().get(input)).execute();
	}
}
