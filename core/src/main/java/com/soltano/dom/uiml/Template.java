package com.soltano.dom.uiml;

import org.jdom.Element;

/**
 * A UIML template holding parts outside an interface.
 */
public class Template extends UIMLElement {

	/**
	 * The factory maps the template tag to this class.
	 */
	Template(UIMLDocument document, Element element) {
		super(document, element);
	}
}
