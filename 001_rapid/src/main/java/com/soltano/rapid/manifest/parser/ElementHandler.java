package com.soltano.rapid.manifest.parser;

import com.soltano.rapid.icons.ImageFactory;
import com.soltano.rapid.manifest.Manifest;
import com.soltano.rapid.manifest.entry.ManifestEntry;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * It handles an extension element parsed by {@link ManifestParser}.<br>
 * <p>
 * The main tasks are <br>
 * a) extract property and set value and <br>
 * b) attach and organize the new entry in the current execution context.<br>
 * </p>
 * There should be one different handler per entry to be handled.
 */
public abstract class ElementHandler {
    /**
     * @return the tag names supported by the handler.
     */
    public abstract String[] getTagNames();
    /**
     * It handles an extension element parsed by {@link ManifestParser}.<br>
     * <p>
     * The main tasks are <br>
     * a) extract property and set value and <br>
     * b) attach and organize the new entry in the current execution context.<br>
     * </p>
     * 
     * @param element
     * @param manifest
     * @param ctxEntry the parent entry of the new entry
     * @return the manifest entry instantiated
     */
    public abstract ManifestEntry handle(IConfigurationElement element,
            Manifest manifest, ManifestEntry ctxEntry);
    
    /**
     * Declares the icon name in the {@link ImageFactory} and returns its image descriptor.
     * 
     * @param iconName
     * @return the image descriptor at the corresponding path
     */
    protected ImageDescriptor getImageDescriptor(String iconName) {
        // The name serves as both the image key and its path. This registers the image before it
        // is looked up.
        ImageFactory.declareImage(iconName, iconName, true);
        ImageDescriptor iconDescriptor = ImageFactory.getImageDescriptor(iconName);
        return iconDescriptor;
    }

    /**
     * It resolves an URL path from a consumer bundle, in case it is needed to reference a resource
     * in the bundle (e.g. an image icon).
     * 
     * @param path
     * @param extension
     * @return the resolved URL, or null if it is malformed
     */
    protected URL resolvePath(String path, IExtension extension) {
        // Stays null when the URL is malformed, so callers receive null instead of an exception.
        URL url = null;
        try {
            // The path resolves against the root of the contributing bundle. For example,
            // "icons/a.gif" becomes that bundle's "/icons/a.gif".
            URL entry = Platform.getBundle(extension.getContributor().getName()).getEntry(
                    "/");
            url = new URL(entry, path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return url;
    }

}
