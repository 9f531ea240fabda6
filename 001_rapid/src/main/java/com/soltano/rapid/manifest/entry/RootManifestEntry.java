/*
 * Yields a fresh, empty GEF PaletteRoot; label, tooltip and icon go unused.
 */
package com.soltano.rapid.manifest.entry;

import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;

public class RootManifestEntry extends ManifestEntry {

	@Override
	public PaletteEntry getPaletteObject() {
		return new PaletteRoot();
	}
}
