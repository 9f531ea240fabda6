package com.soltano.rapid.manifest.entry;

import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;

/**
 * It is a panel, similar to a Group, except that it can be opened and closed
 * and thus occupies only one row in the Palette.
 *
 */
public class DrawerManifestEntry extends ManifestEntry {

	@Override
	public PaletteEntry getPaletteObject() {
		return new PaletteDrawer(label);
	}
}
