/*
 * Turns a <creation-tool> element into a CreationToolManifestEntry. The handler is registered
 * under its own tag, beside the simple-tool handler it extends, and it replaces that handler's
 * handle entirely rather than calling it. Unlike a simple tool, the entry also carries an icon, a
 * visibility flag and optional factory and model classes.
 */
package com.soltano.rapid.manifest.parser;

import com.soltano.rapid.manifest.Manifest;
import com.soltano.rapid.manifest.entry.CreationToolManifestEntry;
import com.soltano.rapid.manifest.entry.ManifestEntry;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * It parses and handles the tag <creation-tool>.<br>
 *
 * @see com.soltano.rapid.manifest.parser.RapidManifestConstants#TAG_CREATION_TOOL
 */
public class CreationToolHandler extends ToolHandler {

    @Override
    public String[] getTagNames() {
        return new String[] { TAG_CREATION_TOOL };
    }

    @Override
    public ManifestEntry handle(IConfigurationElement element, Manifest manifest,
            ManifestEntry entry) {
        CreationToolManifestEntry creationToolEntry = new CreationToolManifestEntry(manifest);
        String id = element.getAttribute(ATT_ID);
        String label = element.getAttribute(ATT_LABEL);
        String toolClassName = element.getAttribute(ATT_TOOL_CLASS);
        String paletteClassName = element.getAttribute(ATT_PALETTE_CLASS);
        String factoryClassName = element.getAttribute(ATT_FACTORY_CLASS);
        String modelClassName = element.getAttribute(ATT_MODEL_CLASS);
        String iconName = element.getAttribute(ATT_ICON);
        String visibleText = element.getAttribute(ATT_VISIBLE);
        try {
            // Factory and model classes stay null when their attribute is absent or empty, so they
            // are optional. Tool-class and palette-class are required, because Class.forName is
            // called on them unconditionally.
            Class factoryClass = null;
            Class modelClass = null;
            Class toolClass = Class.forName(toolClassName);
            Class paletteClass = Class.forName(paletteClassName);
            ImageDescriptor icon = getImageDescriptor(iconName);
            // Anything but "true", ignoring case, gives false, and so does a missing attribute.
            Boolean visible = Boolean.parseBoolean(visibleText);
            if (factoryClassName != null && ! factoryClassName.isEmpty()) {
                factoryClass = Class.forName(factoryClassName);
            }
            if (modelClassName != null && ! modelClassName.isEmpty()) {
                modelClass = Class.forName(modelClassName);
            }
            creationToolEntry.setId(id);
            creationToolEntry.setLabel(label);
            creationToolEntry.setIcon(icon);
            creationToolEntry.setParent(entry);
            creationToolEntry.setToolClass(toolClass);
            creationToolEntry.setModelClass(modelClass);
            creationToolEntry.setPaletteClass(paletteClass);
            creationToolEntry.setFactoryClass(factoryClass);
            creationToolEntry.setVisible(visible);
            manifest.addEntry(creationToolEntry);
        } catch (ClassNotFoundException e) {
            // On a failed lookup the entry is returned with no fields set and is never added to
            // the manifest.
            e.printStackTrace();
        }
        return creationToolEntry;
    }
}
