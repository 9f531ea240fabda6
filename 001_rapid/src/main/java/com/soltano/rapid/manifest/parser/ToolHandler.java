/*
 * Turns a <simple-tool> element into a ToolManifestEntry carrying its id, label, tool class and
 * palette class, attaches it to the context entry and adds it to the manifest. CreationToolHandler
 * extends this class for the <creation-tool> tag.
 */
package com.soltano.rapid.manifest.parser;

import com.soltano.rapid.manifest.Manifest;
import com.soltano.rapid.manifest.entry.ManifestEntry;
import com.soltano.rapid.manifest.entry.ToolManifestEntry;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * It parses and handles the tag <simple-tool>.
 * 
 * @see RapidManifestConstants#TAG_SIMPLE_TOOL
 */
public class ToolHandler extends ElementHandler implements RapidManifestConstants {
    
    @Override
    public String[] getTagNames() {
        return new String[] { TAG_SIMPLE_TOOL };
    }

    @Override
    public ManifestEntry handle(IConfigurationElement element, Manifest manifest,
            ManifestEntry entry) {
        ToolManifestEntry toolEntry = new ToolManifestEntry();
        String id = element.getAttribute(ATT_ID);
        String label = element.getAttribute(ATT_LABEL);
        String toolClassName = element.getAttribute(ATT_TOOL_CLASS);
        String paletteClassName = element.getAttribute(ATT_PALETTE_CLASS);
        // Both class names are resolved before any setter runs, so both attributes are required.
        // If either lookup fails, the entry is returned without fields or parent and stays out of
        // the manifest.
        try {
            Class toolClass = Class.forName(toolClassName);
            Class paletteClass = Class.forName(paletteClassName);
            toolEntry.setId(id);
            toolEntry.setLabel(label);
            toolEntry.setParent(entry);
            toolEntry.setToolClass(toolClass);
            toolEntry.setPaletteClass(paletteClass);
            manifest.addEntry(toolEntry);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return toolEntry;
    }
}
