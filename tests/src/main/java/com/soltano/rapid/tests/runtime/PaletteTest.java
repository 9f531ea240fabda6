/*
 * Makes a temporary project current, because new invokes take an alias unique in it, then builds
 * the palette from the Rapid manifest. It walks the palette's containers recursively and calls
 * each template entry's creation factory, collecting the activity types of the objects made. The
 * previous current project is restored and the temporary one deleted even if building fails. The
 * collected set must equal TYPES exactly, and the manifest must also hold entries for the map,
 * process input and process output classes.
 */
package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.soltano.core.util.workbench.WorkbenchHelper;
import com.soltano.rapid.RAbstractActivity;
import com.soltano.rapid.RMap;
import com.soltano.rapid.RapidFactory;
import com.soltano.rapid.RapidPlugin;
import com.soltano.rapid.manifest.RapidManifest;
import com.soltano.rapid.palette.RapidManifestPaletteFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.junit.Test;

/**
 * The palette that core builds from the Rapid contribution holds an entry for every activity type
 * the code handles, and dragging an entry (its template) creates what clicking it creates.
 */
public class PaletteTest {

	/**
	 * Twenty activity types. They are compared as a sorted set, so order does not count, but any
	 * missing or extra type fails the test.
	 */
	private static final List<String> TYPES = Arrays.asList("wsdl_invoke", "csv_invoke", "rss_invoke", "db_invoke",
			"process_invoke", "literal_invoke", "get_ui_property_invoke", "set_ui_property_invoke",
			"get_property_invoke", "set_property_invoke", "aggregate", "single_sign_on", "map", "merge", "filter",
			"sort", "mask", "conditional", "for_each", "data_conversion");

	@Test
	public void thePaletteHoldsEveryActivityAndItsTemplatesCreateThem() throws Exception {
		RapidManifest manifest = RapidPlugin.getDefault().getManifest();
		Set<String> created = new TreeSet<String>();
		WorkbenchHelper helper = WorkbenchHelper.getInstance();
		IProject previous = helper.getCurrentProject();
		// New invokes take an alias unique in the current project, as in the editor.
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("PaletteTest");
		project.create(null);
		project.open(null);
		helper.setCurrentProject(project);
		try {
			collect(new RapidManifestPaletteFactory().createPalette(manifest), created);
		} finally {
			helper.setCurrentProject(previous);
			project.delete(true, null);
		}
		// Set equality: one palette entry per type is enough, since duplicate entries of a type
		// merge in the set.
		assertEquals(new TreeSet<String>(TYPES), created);
		assertNotNull(manifest.getEntryByRapidClass(RMap.class));
		// The lookup uses the runtime class of a freshly made input, so the manifest must be keyed
		// by that class.
		assertNotNull(manifest.getEntryByRapidClass(RapidFactory.eINSTANCE.createRProcessInput().getClass()));
		assertNotNull(manifest.getEntryByRapidClass(RapidFactory.eINSTANCE.createRProcessOutput().getClass()));
	}

	/** Adds the activity type of what each template entry's template creates. */
	private static void collect(PaletteContainer container, Set<String> created) {
		for (Object child : container.getChildren()) {
			if (child instanceof CombinedTemplateCreationEntry) {
				Object template = ((CombinedTemplateCreationEntry) child).getTemplate();
				// Each template must be a CreationFactory whose new object is an activity;
				// anything else fails with a ClassCastException.
				created.add(((RAbstractActivity) ((CreationFactory) template).getNewObject()).getActivityType());
			} else if (child instanceof PaletteContainer) {
				// Entries that are neither templates nor containers are skipped.
				collect((PaletteContainer) child, created);
			}
		}
	}
}
