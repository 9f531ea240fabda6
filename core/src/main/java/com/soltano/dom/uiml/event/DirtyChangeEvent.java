package com.soltano.dom.uiml.event;

import java.util.EventObject;

/**
 * Sent when a UIML document is changed or saved; the source is the document.
 */
public class DirtyChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The source is the document that changed or was saved.
	 */
	public DirtyChangeEvent(Object source) {
		super(source);
	}
}
