package com.soltano.rapid.manifest.parser;

import com.soltano.rapid.manifest.Manifest;
import com.soltano.rapid.manifest.entry.ManifestEntry;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * It reads the extension "tree" by visiting the configuration elements in order to create the
 * manifest entries by using the handler corresponding to each element of the tree.<br>
 * <p>
 * <strong>Note<code>:</code></strong> the parsing is from top to bottom, that is, first an
 * element is handled and then its children are handled with the resulting entry as parent.
 * </p>
 * 
 * @see ElementHandler
 * @see Manifest
 */
public class ManifestParser {
    private IHandlerFactory factory = null;

    public ManifestParser(IHandlerFactory factory) {
        this.factory = factory;
    }
    
    /**
     * The element passed in is not handled itself; only its descendants are. Each child's returned
     * entry becomes the parent for that child's own children, building the tree depth-first in
     * document order.
     */
    public final void parse(IConfigurationElement element, Manifest manifest, ManifestEntry entry) {
        IConfigurationElement[] children = element.getChildren();
        for (int i = 0; i < children.length; i++) {
            IConfigurationElement child = children[i];
            // Every child tag needs a registered handler, because the result of getHandlers is
            // used without a null check.
            parse(child, manifest, applyHandler(child, manifest, entry));
        }
    }
    
    private ManifestEntry applyHandler(IConfigurationElement element, Manifest manifest, ManifestEntry entry) {
        return getHandlers(element).handle(element, manifest, entry);
    }
    
    /**
     * It returns the handlers for the specified extension's configuration element.
     * 
     * @param element
     * @return the handlers.
     */
    protected ElementHandler getHandlers(IConfigurationElement element) {
        return factory.getHandler(element);
    }

}
