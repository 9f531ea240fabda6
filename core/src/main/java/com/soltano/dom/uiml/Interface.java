package com.soltano.dom.uiml;

import org.jdom.Element;

/**
 * A UIML interface: the structure of parts and their behavior.
 */
public class Interface extends UIMLElement {

	Interface(UIMLDocument document, Element element) {
		super(document, element);
	}

	/**
	 * @return the first structure of the interface, or null if there is none
	 */
	public Structure getActiveStructure() {
		return (Structure) getChild("structure");
	}
}
