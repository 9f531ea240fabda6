package com.soltano.rapid;

import com.soltano.rapid.manifest.RapidManifest;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the Rapid plug-in. It holds the palette manifest that the
 * {@link PaletteDiscoverer} builds from the palette contribution.
 */
public class RapidPlugin extends AbstractUIPlugin {

	/** The shared instance */
	private static RapidPlugin plugin;

	/** The manifest of the palette, set by the last processed contribution */
	private RapidManifest manifest;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after the superclass has started.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops, so getDefault answers null once stopping begins.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 */
	public static RapidPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the palette manifest, or null before any contribution was processed.
	 */
	public RapidManifest getManifest() {
		return manifest;
	}

	/**
	 * Replaces the palette manifest.
	 */
	public void setManifest(RapidManifest manifest) {
		// Each call replaces the whole manifest; passing null makes getManifest answer null again.
		this.manifest = manifest;
	}
}
