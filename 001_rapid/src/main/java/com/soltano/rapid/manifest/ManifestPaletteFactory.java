/*
 * Abstract hook that builds a GEF PaletteRoot from a given Manifest.
 */
package com.soltano.rapid.manifest;

import org.eclipse.gef.palette.PaletteRoot;

public abstract class ManifestPaletteFactory {

	public abstract PaletteRoot createPalette(Manifest manifest);
}
