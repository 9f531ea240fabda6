package com.soltano.dom.uiml;

import java.util.List;

import org.jdom.Element;

/**
 * A handler of an event; its name is the handle of the process that handles the event.
 */
public class Handler extends UIMLElement {

	Handler(UIMLDocument document, Element element) {
		super(document, element);
	}

	public List<Param> getParams() {
		return UIMLElementFactory.childrenOf(this, Param.class);
	}

	public List<ReturnValue> getReturnValues() {
		return UIMLElementFactory.childrenOf(this, ReturnValue.class);
	}
}
