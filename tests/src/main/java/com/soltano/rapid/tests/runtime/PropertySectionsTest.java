/*
 * Checks each concrete ISection class found in the Rapid bundle's properties package against the
 * tabbed-properties extensions. It loads the contributor's type mapper and collects the sections
 * registered for that contributor, keyed by class name. It then walks the bundle's class files,
 * building for each section an edit part for the model named in MADE_FOR. That part must pass the
 * section's filter or, if it has none, its declared input type through the mapper. A temporary
 * project is current during the walk and is restored and deleted afterwards.
 */
package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.editpart.RapidEditPartFactory;
import com.soltano.rapid.manifest.entry.RapidManifestEntry;
import com.soltano.rapid.palette.InputCreationFactory;

import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.IFilter;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.ITypeMapper;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * Every property section class of the Rapid bundle is registered for the Rapid contributor, and its
 * filter, or its input type through the contributor's type mapper, accepts the edit part of the
 * model the section is made for.
 */
public class PropertySectionsTest {

	/**
	 * Only contributor and section extensions whose contributorId equals this string are read.
	 */
	private static final String CONTRIBUTOR = "com.soltano.rapid.propertyContributor";
	/**
	 * Joined to each class name in MADE_FOR to give its full name; for example,
	 * map.MapPropertySection becomes com.soltano.rapid.properties.map.MapPropertySection.
	 */
	private static final String PROPERTIES = "com.soltano.rapid.properties.";

	/** Section class (below properties) to the model it is made for: a palette type or a kind. */
	private static final String[][] MADE_FOR = { { "process.ProcessPropertySection", "process" },
			{ "none.NoPropertiesSection", "input" }, { "loop.ForEachLoopPropertySection", "for_each" },
			{ "io.IOPropertySection", "processInput" }, { "invoke.wsdl.InvokeWSDLPropertySection", "wsdl_invoke" },
			{ "invoke.database.DatabasePropertySection", "db_invoke" },
			{ "invoke.rss.InvokeRSSPropertySection", "rss_invoke" },
			{ "csvinvoke.CSVInvokePropertySection", "csv_invoke" },
			{ "invoke.ui.UIInvokePropertySection", "set_ui_property_invoke" },
			{ "uiml.UIMLPropertySection", "get_property_invoke" },
			{ "invoke.process.ProcessInvokePropertySection", "process_invoke" },
			{ "rliteral.RLiteralPropertySection", "literal_invoke" },
			{ "aggregate.AggregatePropertySection", "aggregate" }, { "map.MapPropertySection", "map" },
			{ "foreach.ForEachPropertySection", "for_each" },
			{ "conditional.ConditionalPropertySection", "conditional" },
			{ "filter.FilterPropertySection", "filter" }, { "format.FormatPropertySection", "data_conversion" },
			{ "merge.MergePropertySection", "merge" }, { "merge.MapPropertySection", "merge" },
			{ "merge2.JoinPropertySection", "merge" }, { "mask.MaskPropertySection", "mask" },
			{ "sort.SortPropertySection", "sort" }, { "singlesignon.SingleSignOnSection", "single_sign_on" },
			{ "schema.SchemaPropertySection", "process" } };

	@Test
	public void everySectionIsRegisteredAndAcceptsItsSelection() throws Exception {
		// Stays null if no contributor matches, and then the first section without a filter fails
		// on mapper.mapType.
		ITypeMapper mapper = null;
		for (IConfigurationElement e : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.ui.views.properties.tabbed.propertyContributor")) {
			if (CONTRIBUTOR.equals(e.getAttribute("contributorId"))) {
				mapper = (ITypeMapper) e.createExecutableExtension("typeMapper");
			}
		}
		Map<String, IConfigurationElement> sections = new HashMap<String, IConfigurationElement>();
		for (IConfigurationElement e : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.ui.views.properties.tabbed.propertySections")) {
			if (CONTRIBUTOR.equals(e.getAttribute("contributorId"))) {
				for (IConfigurationElement section : e.getChildren("propertySection")) {
					// Keyed by the class attribute, so a class registered twice keeps only the
					// last element read.
					sections.put(section.getAttribute("class"), section);
				}
			}
		}
		Map<String, String> madeFor = new HashMap<String, String>();
		for (String[] pair : MADE_FOR) {
			madeFor.put(PROPERTIES + pair[0], pair[1]);
		}

		Bundle bundle = Platform.getBundle("com.soltano.rapid");
		// The search is recursive, and only entries whose file name ends in Section.class are
		// found; no other class is ever checked.
		Enumeration<URL> entries = bundle.findEntries("com/soltano/rapid/properties", "*Section.class", true);
		int checked = 0;
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		IProject previous = helper.getCurrentProject();
		// New invokes take an alias unique in the current project, as in the editor.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("PropertySectionsTest");
		project.create(null);
		project.open(null);
		helper.setCurrentProject(project);
		try {
			while (entries.hasMoreElements()) {
				String path = entries.nextElement().getPath();
				// Example: /com/soltano/rapid/properties/map/MapPropertySection.class loses its
				// leading slash and the six characters of .class, giving
				// com.soltano.rapid.properties.map.MapPropertySection.
				String name = path.substring(1, path.length() - 6).replace('/', '.');
				Class<?> type = bundle.loadClass(name);
				// Interfaces and abstract bases are skipped and not counted, so only concrete
				// sections need a MADE_FOR entry.
				if (!ISection.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
					continue;
				}
				IConfigurationElement section = sections.get(name);
				assertNotNull(name + " is not registered", section);
				assertNotNull(name + " has no selection in this test", madeFor.get(name));
				EditPart part = partFor(madeFor.get(name));
				if (section.getAttribute("filter") != null) {
					IFilter filter = (IFilter) section.createExecutableExtension("filter");
					assertTrue(name + " refuses its selection", filter.select(part));
				} else {
					// With no filter, the type named by the section's first input element must be
					// the mapper's type for the part or one of its supertypes.
					Class<?> input = bundle.loadClass(section.getChildren("input")[0].getAttribute("type"));
					assertTrue(name + " refuses its selection", input.isAssignableFrom(mapper.mapType(part)));
				}
				checked++;
			}
		} finally {
			helper.setCurrentProject(previous);
			project.delete(true, null);
		}
		// Each concrete section adds one, so a MADE_FOR entry whose class is no longer in the
		// bundle makes this count fall short.
		assertEquals(MADE_FOR.length, checked);
	}

	/** The edit part the editor makes for a new model of the given palette type or kind. */
	private static EditPart partFor(String kind) {
		RapidEditPartFactory factory = new RapidEditPartFactory();
		// The process part is made first, because each other part is created with it as context
		// and given it as parent.
		EditPart process = factory.createEditPart(null, RapidFactory.eINSTANCE.createRProcess());
		Object model;
		if (kind.equals("process")) {
			return process;
		} else if (kind.equals("input")) {
			model = RapidFactory.eINSTANCE.createRConcreteInput();
		} else if (kind.equals("processInput")) {
			model = new InputCreationFactory().getNewObject();
		} else {
			// Any other kind is looked up as an activity type in the plugin manifest, and that
			// entry's factory makes the model; the model is not added to the process, and only its
			// edit part gets the process part as parent.
			model = ((RapidManifestEntry) RapidPlugin.getDefault().getManifest().getEntryByActivityType(kind))
					.getFactory().getNewObject();
		}
		EditPart part = factory.createEditPart(process, model);
		part.setParent(process);
		return part;
	}
}
