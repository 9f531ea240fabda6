/*
 * Builds a manifest from one configuration element of a contributed extension and stores it on the
 * plugin singleton. The root entry is attached to the manifest before parsing, so the parser,
 * driven by its handler factory, fills entries under that root; the same manifest is then
 * returned.
 */
package com.soltano.rapid;

import com.soltano.core.process.IProcessMember;
import com.soltano.rapid.manifest.RapidManifest;
import com.soltano.rapid.manifest.entry.RootManifestEntry;
import com.soltano.rapid.manifest.parser.ManifestParser;
import com.soltano.rapid.manifest.parser.RapidHandlerFactory;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

/**
 * <h1>PaletteDiscoverer</h1>
 * 
 */
public class PaletteDiscoverer implements IProcessMember {

    public Object process(final IExtension extension, final IConfigurationElement element) {

        final RapidPlugin plugin = RapidPlugin.getDefault();

        RapidManifest manifest = new RapidManifest();

        RapidHandlerFactory factory = new RapidHandlerFactory();
        ManifestParser parser = new ManifestParser(factory);

        RootManifestEntry root = new RootManifestEntry();
        manifest.setRootEntry(root);
        parser.parse(element, manifest, root);

        // Each call replaces whatever manifest the plugin held before.
        plugin.setManifest(manifest);

        return manifest;
    }

}
