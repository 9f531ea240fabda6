package com.soltano.dom.uiml;

import org.jdom.Element;

/**
 * An event of a part; the name is the event class, e.g. g:actionperformed.
 */
public class Event extends UIMLElement {

	Event(UIMLDocument document, Element element) {
		super(document, element);
	}

	/**
	 * @return the id of the part the event is bound to
	 */
	public String getPartName() {
		return getAttribute("part-name");
	}

	public void setPartName(String partName) {
		setAttribute("part-name", partName);
	}

	/**
	 * @return the first handler with the given name, or null if there is none
	 */
	public Handler getHandler(String name) {
		for (Handler handler : UIMLElementFactory.childrenOf(this, Handler.class)) {
			// Returns the first match only; a null name never matches.
			if (name != null && name.equals(handler.getName())) {
				return handler;
			}
		}
		return null;
	}
}
