/*
 * Turns the <rapid-palette> element into the RootManifestEntry of the manifest, storing its id and
 * label. The returned root is the parent for every entry nested in the palette.
 */
package com.soltano.rapid.manifest.parser;

import com.soltano.rapid.manifest.Manifest;
import com.soltano.rapid.manifest.entry.ManifestEntry;
import com.soltano.rapid.manifest.entry.RootManifestEntry;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * It parses and handles the tag <rapid-palette>.
 * 
 * @see RapidManifestConstants#TAG_RAPID_PALETTE
 */
public class RapidPaletteHandler extends ElementHandler implements RapidManifestConstants {

    @Override
    public String[] getTagNames() {
        return new String[] { TAG_RAPID_PALETTE };
    }

    @Override
    public ManifestEntry handle(IConfigurationElement element, Manifest manifest,
            ManifestEntry entry) {
        RootManifestEntry rootEntry = new RootManifestEntry();
        String id = element.getAttribute(ATT_ID);
        String label = element.getAttribute(ATT_LABEL);
        rootEntry.setId(id);
        rootEntry.setLabel(label);
        rootEntry.setParent(entry);
        // The root is installed through setRootEntry rather than added with addEntry like the
        // other entries.
        manifest.setRootEntry(rootEntry);
        return rootEntry;
    }
}
