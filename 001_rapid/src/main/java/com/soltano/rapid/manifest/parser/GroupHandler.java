/*
 * Turns a <group> element into a GroupManifestEntry holding only its id and label, attaches it
 * under the context entry and adds it to the manifest. The returned group is the parent for the
 * elements nested inside it.
 */
package com.soltano.rapid.manifest.parser;

import com.soltano.rapid.manifest.Manifest;
import com.soltano.rapid.manifest.entry.GroupManifestEntry;
import com.soltano.rapid.manifest.entry.ManifestEntry;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * It parses and handles the tag <group>.
 * 
 * @see RapidManifestConstants#TAG_GROUP
 */
public class GroupHandler extends ElementHandler implements RapidManifestConstants {

    @Override
    public String[] getTagNames() {
        return new String[] { TAG_GROUP };
    }

    @Override
    public ManifestEntry handle(IConfigurationElement element, Manifest manifest,
            ManifestEntry entry) {
        GroupManifestEntry groupEntry = new GroupManifestEntry();
        // Nothing is parsed or looked up, so an absent id or label is simply stored as null.
        String id = element.getAttribute(ATT_ID);
        String label = element.getAttribute(ATT_LABEL);
        groupEntry.setId(id);
        groupEntry.setLabel(label);
        groupEntry.setParent(entry);
        manifest.addEntry(groupEntry);
        return groupEntry;
    }

}
