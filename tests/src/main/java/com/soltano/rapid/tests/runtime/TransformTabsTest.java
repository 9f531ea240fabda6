package com.soltano.rapid.tests.runtime;

import static org.junit.Assert.assertEquals;

import com.soltano.rapid.editor.RapidEditor;
import com.soltano.rapid.properties.map.MapPropertySection;

import org.eclipse.swt.widgets.Tree;
import org.junit.Test;

/**
 * The tabs of the transforms that work on the fields of their inputs' schemas: map, mask and the
 * merge's mapping.
 */
public class TransformTabsTest {

	@Test
	public void aMapNotConnectedYetShowsItsTabWithEmptyTrees() {
		try {
			PropertyTabs.show(new RapidEditor(), PropertyTabs.activity("map"), "com.soltano.rapid.tab.map",
					MapPropertySection.class);
			for (Tree tree : PropertyTabs.all(Tree.class)) {
				assertEquals(0, tree.getItemCount());
			}
		} finally {
			PropertyTabs.shell.dispose();
		}
	}
}
