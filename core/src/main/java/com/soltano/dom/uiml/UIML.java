package com.soltano.dom.uiml;

import java.util.List;

import org.jdom.Element;

/**
 * The root element of a UIML document.
 */
public class UIML extends UIMLElement {

	UIML(UIMLDocument document, Element element) {
		super(document, element);
	}

	/**
	 * @return the first interface of the document, or null if there is none
	 */
	public Interface getActiveInterface() {
		// The cast holds because the factory maps the interface tag to Interface; only a child in
		// the root's namespace is found.
		return (Interface) getChild("interface");
	}

	/**
	 * Only direct children of the root, in document order.
	 */
	public List<Template> getTemplates() {
		return UIMLElementFactory.childrenOf(this, Template.class);
	}
}
