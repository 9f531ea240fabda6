package com.soltano.rapid.manifest.parser;

import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * It creates and registers all the handlers for each different tag.<br>
 * The factory contains the rules for handling any type of element in any extension contribution. <br>
 * The solution contains one ElementHandler per element (tag), so a map of {element:handler} is
 * maintained.
 */
public class RapidHandlerFactory implements IHandlerFactory {
    /**
     * Keys are compared case-sensitively, and each tag maps to exactly one handler.
     */
    private Map<String, ElementHandler> handlersByTagName = new TreeMap<String, ElementHandler>();

    public RapidHandlerFactory() {
        ElementHandler activityHandler = new ActivityHandler();
        ElementHandler drawerHandler = new DrawerHandler();
        ElementHandler groupHandler = new GroupHandler();
        ElementHandler palette = new RapidPaletteHandler();
        // CreationToolHandler extends ToolHandler but overrides getTagNames. Each handler
        // therefore claims its own tag.
        ElementHandler toolHandler = new ToolHandler();
        ElementHandler creationToolHandler = new CreationToolHandler();
        registerHandler(activityHandler);
        registerHandler(drawerHandler);
        registerHandler(groupHandler);
        registerHandler(palette);
        registerHandler(toolHandler);
        registerHandler(creationToolHandler);
    }

    protected void registerHandler(ElementHandler handler) {
        String[] tagNames = handler.getTagNames();
        for (int i = 0; i < tagNames.length; i++) {
            String tagName = tagNames[i];
            // Registering a tag again replaces the earlier handler, so the last registration wins.
            handlersByTagName.put(tagName, handler);
        }
    }

    @Override
    public ElementHandler getHandler(IConfigurationElement element) {
        String name = element.getName();
        // Lookup uses the element's exact tag name.
        return handlersByTagName.get(name);
    }

}
