package com.soltano.dom.uiml;

import org.jdom.Element;

/**
 * A handler return value: binds a process output (the value) to a part.
 */
public class ReturnValue extends UIMLElement {

	ReturnValue(UIMLDocument document, Element element) {
		super(document, element);
	}

	/**
	 * Reads the value attribute, the process output this return value binds; null when it is
	 * absent.
	 */
	public String getValue() {
		return getAttribute("value");
	}

	/**
	 * A null value removes the attribute; any call marks the document dirty.
	 */
	public void setValue(String value) {
		setAttribute("value", value);
	}

	/**
	 * The part that receives the value, by name; null when absent.
	 */
	public String getPartName() {
		return getAttribute("part-name");
	}

	public void setPartName(String partName) {
		setAttribute("part-name", partName);
	}
}
