/*
 * Turns the entry into a GEF PaletteGroup titled with its label.
 */
package com.soltano.rapid.manifest.entry;

import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteGroup;

public class GroupManifestEntry extends ManifestEntry {

	@Override
	public PaletteEntry getPaletteObject() {
		return new PaletteGroup(label);
	}
}
