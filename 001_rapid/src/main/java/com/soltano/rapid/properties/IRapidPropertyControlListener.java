/*
 * Callback receiving a property control's dirty-state changes.
 */
package com.soltano.rapid.properties;

import java.util.EventListener;

public interface IRapidPropertyControlListener extends EventListener {
	public void dirtyStateChanged(boolean isDirty);
}
