package com.soltano.dom.uiml.event;

/**
 * Listens for changes of a UIML document.
 */
public interface DirtyChangeListener {

	/**
	 * Called on the thread that changed or saved the document, before that call returns.
	 */
	public void dirtyChangeOccurred(DirtyChangeEvent event);
}
