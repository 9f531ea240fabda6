package com.soltano.rapid.properties;

/**
 * Editing control placed inside an Apply/Cancel section; it reports dirty state changes to its
 * listeners.
 */
public interface IRapidPropertyControl {
	/**
	 * Adds the given listener to the listener list. The listener will be
	 * notified of dirty state changes in this field editor.
	 *
	 * @param listener
	 *            the new listener
	 */
	public void addDirtyListener(IRapidPropertyControlListener listener);

	/**
	 * Removes the given listener from the listener list.
	 *
	 * @param listener
	 *            the listener to remove
	 */
	public void removeDirtyListener(IRapidPropertyControlListener listener);

	/**
	 * Notifies all the listeners when the field editor becomes dirty.
	 */
	public void fireDirtyEvent();
}
