package com.soltano.dom.uiml;

import org.jdom.Element;

/**
 * A UIML structure; its top-level parts are the screens.
 */
public class Structure extends UIMLElement {

	/**
	 * The factory maps the structure tag to this class.
	 */
	Structure(UIMLDocument document, Element element) {
		super(document, element);
	}
}
