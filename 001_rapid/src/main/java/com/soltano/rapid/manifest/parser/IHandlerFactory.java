package com.soltano.rapid.manifest.parser;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * It creates an {@link ElementHandler} for a specific extension's configuration element.<br>
 * In particular, it is supposed to return the right handler matching the name of the tag of the
 * configuration element.
 * <p>
 * There should be a one-to-one relationship between element's tag name and element handler.
 * </p>
 */
public interface IHandlerFactory {
    /**
     * Returns the handler registered for the element's tag name, or null if no handler is
     * registered for it.
     */
    public ElementHandler getHandler(IConfigurationElement element);
}
