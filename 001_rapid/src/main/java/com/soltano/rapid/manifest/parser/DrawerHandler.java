/*
 * Turns a <drawer> element into a DrawerManifestEntry holding only its id and label, attaches it
 * under the context entry and adds it to the manifest. The returned entry is the parent for the
 * drawer's nested elements.
 */
package com.soltano.rapid.manifest.parser;

import com.soltano.rapid.manifest.Manifest;
import com.soltano.rapid.manifest.entry.DrawerManifestEntry;
import com.soltano.rapid.manifest.entry.ManifestEntry;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * It parses and handles the tag <drawer>.
 * 
 * @see RapidManifestConstants#TAG_DRAWER
 */
public class DrawerHandler extends ElementHandler implements RapidManifestConstants {

    @Override
    public String[] getTagNames() {
        return new String[] { TAG_DRAWER };
    }

    @Override
    public ManifestEntry handle(IConfigurationElement element, Manifest manifest,
            ManifestEntry entry) {
        DrawerManifestEntry drawerEntry = new DrawerManifestEntry();
        // No attribute is converted, so this handler has no failure path; an absent id or label is
        // stored as null.
        String id = element.getAttribute(ATT_ID);
        String label = element.getAttribute(ATT_LABEL);
        drawerEntry.setId(id);
        drawerEntry.setLabel(label);
        drawerEntry.setParent(entry);
        manifest.addEntry(drawerEntry);
        return drawerEntry;
    }

}
